/*
 * Binds the activity_scene_env layout, holding two child containers and a nested title binding of
 * type CommonTitleWithRightImageBinding. inflate creates the tree detached, optionally adds it to
 * a parent and calls bind. bind finds rl_env_air, rl_env_temp and rl_title in that order and
 * throws with the resource name of the first absent one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SceneEnvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlEnvAir;

  @NonNull
  public final RelativeLayout rlEnvTemp;

  /**
   * Built by CommonTitleWithRightImageBinding.bind on the rl_title view, so it covers that subtree
   * only, not this layout's root.
   */
  @NonNull
  public final CommonTitleWithRightImageBinding titleBar;

  public SceneEnvBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlEnvAir,
      @NonNull RelativeLayout rlEnvTemp, @NonNull CommonTitleWithRightImageBinding titleBar) {
    this.rootView = rootView;
    this.rlEnvAir = rlEnvAir;
    this.rlEnvTemp = rlEnvTemp;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag only stops the inflater from attaching; attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_scene_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneEnvBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_env_air;
      RelativeLayout rlEnvAir = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEnvAir == null) {
        break missingId;
      }

      id = R.id.rl_env_temp;
      RelativeLayout rlEnvTemp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEnvTemp == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title uses a different binding class from the one DeviceLoginBinding and
      // SkillActionTextBinding use, though it is found by the same rl_title id; anything that bind
      // throws propagates out of this method.
      CommonTitleWithRightImageBinding titleBar = CommonTitleWithRightImageBinding.bind(rlTitle);

      return new SceneEnvBinding((LinearLayout) rootView, rlEnvAir, rlEnvTemp, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so id names the lookup that came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
