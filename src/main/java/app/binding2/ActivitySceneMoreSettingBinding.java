/*
 * Gives typed access to the views of activity_scene_more_setting, whose root must be a
 * LinearLayout. inflate builds the tree, adds it to a parent if asked, and hands it to bind. bind
 * looks up the included title block and ten other children by id in field order and wraps the
 * title block in CommonTitleBinding. It constructs the binding only when every view is found;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrenix.customer.R;

/**
 * Holds the views of activity_scene_more_setting.
 */
public final class ActivitySceneMoreSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the title block as a binding object, so its inner views are reached through this field.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlSceneName;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final ImageView ivSceneIcon;

  @NonNull
  public final TextView tvGatewayName;

  @NonNull
  public final LinearLayout autoLayout;

  @NonNull
  public final LinearLayout manualLayout;

  @NonNull
  public final TextView tvSceneType;

  @NonNull
  public final TextView tvSceneTypeValue;

  @NonNull
  public final TextView tvDelete;

  public ActivitySceneMoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding titleBar, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlSceneName, @NonNull TextView tvSceneName,
      @NonNull ImageView ivSceneIcon, @NonNull TextView tvGatewayName,
      @NonNull LinearLayout autoLayout, @NonNull LinearLayout manualLayout,
      @NonNull TextView tvSceneType, @NonNull TextView tvSceneTypeValue,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rlName = rlName;
    this.rlSceneName = rlSceneName;
    this.tvSceneName = tvSceneName;
    this.ivSceneIcon = ivSceneIcon;
    this.tvGatewayName = tvGatewayName;
    this.autoLayout = autoLayout;
    this.manualLayout = manualLayout;
    this.tvSceneType = tvSceneType;
    this.tvSceneTypeValue = tvSceneTypeValue;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach. With a non-null parent it only builds layout
    // parameters, and attaching happens below when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scene_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneMoreSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so the code after this block can report exactly
    // which view was absent. Each missing view leaves by the same break.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title view is wrapped right after it is found, before rl_name is looked up.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_scene_name;
      RelativeLayout rlSceneName = ViewBindings.findChildViewById(rootView, id);
      if (rlSceneName == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.iv_scene_icon;
      ImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneIcon == null) {
        break missingId;
      }

      id = R.id.tv_gateway_name;
      TextView tvGatewayName = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayName == null) {
        break missingId;
      }

      id = R.id.auto_layout;
      LinearLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      id = R.id.manual_layout;
      LinearLayout manualLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualLayout == null) {
        break missingId;
      }

      id = R.id.tv_scene_type;
      TextView tvSceneType = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneType == null) {
        break missingId;
      }

      id = R.id.tv_scene_type_value;
      TextView tvSceneTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast needs the root passed in to be a
      // LinearLayout.
      return new ActivitySceneMoreSettingBinding((LinearLayout) rootView, binding_titleBar, rlName,
          rlSceneName, tvSceneName, ivSceneIcon, tvGatewayName, autoLayout, manualLayout,
          tvSceneType, tvSceneTypeValue, tvDelete);
    }
    // getResourceName gives the full package:type/name form, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
