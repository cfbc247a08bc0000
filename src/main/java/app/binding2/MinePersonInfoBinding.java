/*
 * Binds the activity_mine_person_info layout into typed final fields under a LinearLayout root:
 * two image views, the RelativeLayout around the icon, a RecyclerView and a title bar binding.
 * Either inflate overload inflates the layout and passes the root to bind. bind finds each child
 * by ID in a fixed order, builds the title bar binding from rl_title and calls the constructor.
 * Otherwise it throws an error naming the first missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class MinePersonInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Parameter order differs from the field declarations, and bind passes arguments in this order.
   * icon and rightIcon are both ImageView, so swapping them would compile yet bind the wrong
   * views.
   */
  public MinePersonInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView rightIcon, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout iconLayout, @NonNull CommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.rightIcon = rightIcon;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent only supplies LayoutParams, and
    // addView does the attaching, which throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.activity_mine_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePersonInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the ID is absent.
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // Only the presence of rl_title is checked. CommonTitleBinding.bind builds the nested binding.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new MinePersonInfoBinding((LinearLayout) rootView, icon, rightIcon, recyclerView,
          iconLayout, titleBar);
    }
    // Reached only by a break, with id set to the first ID not found. getResourceName turns it
    // into a readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
