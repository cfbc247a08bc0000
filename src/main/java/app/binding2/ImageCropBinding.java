/*
 * Binds the activity_image_crop layout: a RelativeLayout root holding three ImageViews, six
 * container layouts, one TextView and a nested title binding. inflate builds the tree and hands
 * its root to bind. bind makes eleven lookups in a fixed order. It returns a binding once all of
 * them succeed, and otherwise throws naming the first missing ID. Fields are set once in the
 * constructor and never change.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class ImageCropBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView resetImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout confirmLayout;

  /**
   * Typed as FrameLayout, unlike the other container fields here, which are RelativeLayouts. Code
   * that uses it gets FrameLayout methods only.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout resetLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  /**
   * A nested binding built from the rl_title view. The title's own child views are reached through
   * it.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView confirmText;

  /**
   * Stores the references only, with no checks. The argument order must line up with the order
   * bind passes them in, or views end up in the wrong fields.
   */
  public ImageCropBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
      @NonNull ImageView resetImage, @NonNull ImageView rightImage,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout confirmLayout,
      @NonNull FrameLayout contentLayout, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout resetLayout, @NonNull RelativeLayout rightLayout,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.resetImage = resetImage;
    this.rightImage = rightImage;
    this.bottomLayout = bottomLayout;
    this.confirmLayout = confirmLayout;
    this.contentLayout = contentLayout;
    this.leftLayout = leftLayout;
    this.resetLayout = resetLayout;
    this.rightLayout = rightLayout;
    this.titleBar = titleBar;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so it can be added to parent below only on request, while
    // still getting layout params from parent.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCropBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and id is overwritten before each one. So if both iv_reset and
    // rl_bottom were absent, only iv_reset would be reported, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.iv_left;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, R.id.iv_left);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView resetImage = ViewBindings.findChildViewById(rootView, R.id.iv_reset);
      if (resetImage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, R.id.iv_right);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.rl_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      RelativeLayout confirmLayout = ViewBindings.findChildViewById(rootView, R.id.rl_confirm);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.rl_content);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, R.id.rl_left);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rl_reset;
      RelativeLayout resetLayout = ViewBindings.findChildViewById(rootView, R.id.rl_reset);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, R.id.rl_right);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // The title container is checked for null here, so CommonTitleBinding.bind never receives a
      // null view from this method.
      View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
      if (confirmText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. Otherwise a ClassCastException is
      // thrown here instead of the missing-ID error.
      return new ImageCropBinding((RelativeLayout) rootView, leftImage, resetImage, rightImage,
          bottomLayout, confirmLayout, contentLayout, leftLayout, resetLayout, rightLayout, titleBar,
          confirmText);
    }
    // This is reached only through a break, so id is always the ID of the lookup that just failed.
    // The thrown type is NullPointerException, with the message prefix followed by that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
