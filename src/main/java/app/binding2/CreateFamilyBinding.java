/*
 * Wraps the create-family screen: a LinearLayout root with a title bar, a confirm text, a family
 * name row with its icon, a location row and a RecyclerView. Both inflate methods inflate that
 * layout and pass its root to bind. Bind finds each child by id in a fixed order and wraps the
 * title view in CommonTitleBinding. It then returns a fully filled instance, or throws an error
 * naming the first id it could not find. Fields are final and set once, so they point at the views
 * found at bind time, even if the tree changes later.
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

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateFamilyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final LinearLayout familyNameLayout;

  @NonNull
  public final ImageView ivFamilyName;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a nested binding built from the child found under the title id, not a View.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * This is the same object as root, since bind passes one cast rootView for both.
   */
  @NonNull
  public final LinearLayout rootContainer;

  public CreateFamilyBinding(@NonNull LinearLayout root, @NonNull TextView btnConfirm,
      @NonNull TextView familyName, @NonNull LinearLayout familyNameLayout,
      @NonNull ImageView ivFamilyName, @NonNull LinearLayout locationLayout,
      @NonNull TextView locationText, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleBinding titleBar, @NonNull LinearLayout rootContainer) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.familyName = familyName;
    this.familyNameLayout = familyNameLayout;
    this.ivFamilyName = ivFamilyName;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, the view is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_family_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateFamilyBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.family_name;
      TextView familyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.family_name_layout;
      // Each cast assumes the layout declares that widget type under the id. A different type
      // throws ClassCastException instead of the missing-view error.
      LinearLayout familyNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (familyNameLayout == null) {
        break missingId;
      }

      id = R.id.iv_family_name;
      ImageView ivFamilyName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyName == null) {
        break missingId;
      }

      id = R.id.location_layout;
      LinearLayout locationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // This is kept as a plain View because it is only handed to CommonTitleBinding.bind and is
      // not stored.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // This runs only after the null check above. Any exception thrown inside the nested bind
      // passes straight out of this method.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(titleView);

      LinearLayout rootContainer = (LinearLayout) rootView;

      return new CreateFamilyBinding((LinearLayout) rootView, btnConfirm, familyName,
          familyNameLayout, ivFamilyName, locationLayout, locationText, recyclerView, titleBar,
          rootContainer);
    }
    // Example: btn_confirm and family_name are found, but family_name_layout is not. Then id still
    // holds the family_name_layout id at the break, and the message ends with its full resource
    // name, of the form package:id/family_name_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
