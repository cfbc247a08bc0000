/*
 * Binds the activity_mine_community layout: an icon image inside its own RelativeLayout, a
 * right-hand image, a RecyclerView and an included title bar, all under a LinearLayout root.
 * inflate builds the tree and hands it to bind. bind resolves the children in a fixed order and
 * wraps the title bar as a CommonTitleBinding before constructing the object. Fields are final and
 * set once, so a new view tree needs a new binding.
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

public final class MineCommunityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Values are assigned exactly as passed, and bind supplies them in this same order.
   */
  public MineCommunityBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView rightImage, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout iconLayout, @NonNull CommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.rightImage = rightImage;
    this.recyclerView = recyclerView;
    this.iconLayout = iconLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. addView runs only when attachToParent is true,
    // which makes a non-null parent a precondition in that case.
    View root = inflater.inflate(R.layout.activity_mine_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first id whose view is absent stops the search; later ids are not checked, so only
      // that id can appear in the error.
      id = R.id.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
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

      // The title bar here is wrapped in CommonTitleBinding, unlike the CommonTitleWithRightImageBinding used by
      // the add-device and travel-setting screens.
      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so CommonTitleBinding.bind always receives a view that was
      // found.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      // The cast requires the layout root to be a LinearLayout.
      return new MineCommunityBinding((LinearLayout) rootView, iconImage, rightImage, recyclerView,
          iconLayout, binding_titleBar);
    }
    // After a break, id still holds the failing id, which getResourceName turns into a readable
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
