/*
 * Binds the activity_visitor_details layout into typed final fields under a LinearLayout root. The
 * fields are the visitor's image, six text views, a layout, a RecyclerView and a title bar
 * binding. Either inflate overload inflates the layout and passes the root to bind. bind finds
 * each child by ID in a fixed order and builds the title bar binding from the rl_title view. It
 * then calls the constructor, or throws an error naming the first ID it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class VisitorDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView applyPerson;

  /**
   * Filled by bind from the view with ID car_layout.
   */
  @NonNull
  public final LinearLayout deviceLayout;

  /**
   * Filled from the ID recycler_view, not the recyclerView ID that the other bindings in this
   * package look up.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final ImageView visitorImage;

  @NonNull
  public final TextView visitorLocation;

  @NonNull
  public final TextView visitorName;

  @NonNull
  public final TextView visitorPhone;

  @NonNull
  public final TextView visitorReason;

  @NonNull
  public final TextView visitorTime;

  /**
   * Seven of the parameters are TextView, and bind passes them in this exact order. A swapped pair
   * among applyPerson and the visitor texts would compile and show values in the wrong views.
   */
  public VisitorDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView applyPerson,
      @NonNull LinearLayout deviceLayout, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleBinding titleBar, @NonNull ImageView visitorImage,
      @NonNull TextView visitorLocation, @NonNull TextView visitorName,
      @NonNull TextView visitorPhone, @NonNull TextView visitorReason,
      @NonNull TextView visitorTime) {
    this.rootView = rootView;
    this.applyPerson = applyPerson;
    this.deviceLayout = deviceLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.visitorImage = visitorImage;
    this.visitorLocation = visitorLocation;
    this.visitorName = visitorName;
    this.visitorPhone = visitorPhone;
    this.visitorReason = visitorReason;
    this.visitorTime = visitorTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies LayoutParams. With
    // attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_visitor_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // findChildViewById searches the views below rootView and returns null when the ID is
      // absent, which sends control to the throw after the block.
      id = R.id.apply_person;
      TextView applyPerson = ViewBindings.findChildViewById(rootView, id);
      if (applyPerson == null) {
        break missingId;
      }

      id = R.id.car_layout;
      LinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only the presence of rl_title is checked here. CommonTitleBinding.bind builds the nested
      // binding from that view.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.visitor_image;
      ImageView visitorImage = ViewBindings.findChildViewById(rootView, id);
      if (visitorImage == null) {
        break missingId;
      }

      id = R.id.visitor_location;
      TextView visitorLocation = ViewBindings.findChildViewById(rootView, id);
      if (visitorLocation == null) {
        break missingId;
      }

      id = R.id.visitor_name;
      TextView visitorName = ViewBindings.findChildViewById(rootView, id);
      if (visitorName == null) {
        break missingId;
      }

      id = R.id.visitor_phone;
      TextView visitorPhone = ViewBindings.findChildViewById(rootView, id);
      if (visitorPhone == null) {
        break missingId;
      }

      id = R.id.visitor_reason;
      TextView visitorReason = ViewBindings.findChildViewById(rootView, id);
      if (visitorReason == null) {
        break missingId;
      }

      id = R.id.visitor_time;
      TextView visitorTime = ViewBindings.findChildViewById(rootView, id);
      if (visitorTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new VisitorDetailsBinding((LinearLayout) rootView, applyPerson, deviceLayout,
          recyclerView, titleBar, visitorImage, visitorLocation, visitorName, visitorPhone,
          visitorReason, visitorTime);
    }
    // id still holds the ID that failed. If visitor_phone were missing, for example, the earlier
    // lookups would have passed and the message would name visitor_phone through getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
