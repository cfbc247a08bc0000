/*
 * Binds the activity_room_add layout into typed final fields: a confirm button, a FlowLayout, an
 * icon RecyclerView, a title bar binding, the room name row and its text. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up each child by ID in order and
 * then calls the constructor. The root is passed twice, once as rootView and once as container, so
 * those two fields share one LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.FlowLayout;

public final class RoomAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  /**
   * Holds the same LinearLayout as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final RecyclerView iconRecyclerView;

  @NonNull
  public final LinearLayout roomNameLayout;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * rootView and container are both LinearLayout, and roomNameLayout is too, so the positions of
   * these three arguments matter. bind follows this parameter order, which differs from the field
   * order.
   */
  public RoomAddBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton,
      @NonNull FlowLayout flowLayout, @NonNull RecyclerView iconRecyclerView,
      @NonNull CommonTitleBinding titleBar, @NonNull LinearLayout roomNameLayout,
      @NonNull LinearLayout container, @NonNull TextView roomName) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.container = container;
    this.flowLayout = flowLayout;
    this.iconRecyclerView = iconRecyclerView;
    this.roomNameLayout = roomNameLayout;
    this.roomName = roomName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only supplies LayoutParams. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_room_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAddBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.icon_rlv;
      RecyclerView iconRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (iconRecyclerView == null) {
        break missingId;
      }

      // rl_title is checked only for presence. CommonTitleBinding.bind then builds the nested
      // title bar binding from the view found.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.room_name_layout;
      LinearLayout roomNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomNameLayout == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself serves as container. If the root is not a
      // LinearLayout, this cast throws ClassCastException, not the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // container is passed both as the root and as the container argument, so getRoot and
      // container return the same object.
      return new RoomAddBinding(container, confirmButton, flowLayout, iconRecyclerView,
          titleBar, roomNameLayout, container, roomName);
    }
    // Reached only by a break, so id is the first ID not found. getResourceName turns it into a
    // readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
