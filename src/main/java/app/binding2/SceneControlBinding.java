/*
 * Binds the activity_scene_control layout. inflate creates the views, and bind resolves the two
 * icons, the two RelativeLayout rows and the title include, in that order. If any is missing, the
 * id left in id is turned into its resource name and thrown in a NullPointerException. Otherwise a
 * SceneControlBinding holding the found views is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class SceneControlBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivManual;

  @NonNull
  public final RelativeLayout rlAuto;

  @NonNull
  public final RelativeLayout rlManual;

  @NonNull
  public final CommonTitleBinding titleBar;

  public SceneControlBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuto,
      @NonNull ImageView ivManual, @NonNull RelativeLayout rlAuto,
      @NonNull RelativeLayout rlManual, @NonNull CommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.ivAuto = ivAuto;
    this.ivManual = ivManual;
    this.rlAuto = rlAuto;
    this.rlManual = rlManual;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take parent's layout params without
    // being added. addView runs only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_scene_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneControlBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the sole failure path. The return inside it is reached
    // only when every lookup found a view.
    missingId: {
      id = R.id.iv_auto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_manual;
      ImageView ivManual = ViewBindings.findChildViewById(rootView, id);
      if (ivManual == null) {
        break missingId;
      }

      id = R.id.rl_auto;
      RelativeLayout rlAuto = ViewBindings.findChildViewById(rootView, id);
      if (rlAuto == null) {
        break missingId;
      }

      id = R.id.rl_manual;
      RelativeLayout rlManual = ViewBindings.findChildViewById(rootView, id);
      if (rlManual == null) {
        break missingId;
      }

      // rl_title is the same include id used by the health device, invite and security screens,
      // each wrapping it with CommonTitleBinding.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title include is wrapped rather than stored raw, so callers reach its inner views
      // through titleBar.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new SceneControlBinding((LinearLayout) rootView, ivAuto, ivManual, rlAuto, rlManual,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
