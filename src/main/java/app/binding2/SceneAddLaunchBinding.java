/*
 * Provides typed access to the views of the scene add-launch layout. inflate builds
 * R.layout.activity_scene_add_launch and passes the top view to bind. bind fetches eleven children
 * by id: three ImageViews, two LinearLayouts, a RecyclerView, two RelativeLayouts, the title bar
 * and two TextViews. The title bar is wrapped in its own CommonTitleBinding. The first missing id
 * stops the lookup and is reported as a NullPointerException; otherwise the constructor stores
 * every reference with the root cast to LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.activity_scene_add_launch, with the title bar wrapped in a nested
 * CommonTitleBinding.
 */
public final class SceneAddLaunchBinding implements ViewBinding {
  /**
   * This is the root view returned by getRoot. The layout must have a LinearLayout at its top for
   * the final cast in bind to succeed.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivEmptyDevice;

  @NonNull
  public final ImageView ivEnv;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout llDeviceSelect;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerViewDevice;

  @NonNull
  public final RelativeLayout rlEnv;

  @NonNull
  public final RelativeLayout rlTime;

  /**
   * Holds the nested binding built from the rl_title subtree, not the rl_title view itself.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvEnv;

  @NonNull
  public final TextView tvTime;

  /**
   * Plain assignment; no lookups or checks happen here, so callers other than bind must supply
   * matching views themselves.
   */
  public SceneAddLaunchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyDevice, @NonNull ImageView ivEnv, @NonNull ImageView ivTime,
      @NonNull LinearLayout llDeviceSelect, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerViewDevice, @NonNull RelativeLayout rlEnv,
      @NonNull RelativeLayout rlTime, @NonNull CommonTitleBinding titleBar, @NonNull TextView tvEnv,
      @NonNull TextView tvTime) {
    this.root = rootView;
    this.ivEmptyDevice = ivEmptyDevice;
    this.ivEnv = ivEnv;
    this.ivTime = ivTime;
    this.llDeviceSelect = llDeviceSelect;
    this.llEmpty = llEmpty;
    this.recyclerViewDevice = recyclerViewDevice;
    this.rlEnv = rlEnv;
    this.rlTime = rlTime;
    this.titleBar = titleBar;
    this.tvEnv = tvEnv;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SceneAddLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to resolve the root's layout parameters, since the inflater never
   * attaches. When attachToParent is true, addView adds the root, which needs a non-null parent.
   */
  @NonNull
  public static SceneAddLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_add_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and the first null breaks out with id still set to that
   * lookup. For example, if rl_env is missing, the six views before it were already found,
   * rl_title and everything after it are never looked up, and the message names rl_env.
   */
  @NonNull
  public static SceneAddLaunchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_empty_device;
      ImageView ivEmptyDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDevice == null) {
        break missingId;
      }

      id = R.id.iv_env;
      ImageView ivEnv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnv == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ll_device_select;
      LinearLayout llDeviceSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceSelect == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerViewDevice;
      RecyclerView recyclerViewDevice = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDevice == null) {
        break missingId;
      }

      id = R.id.rl_env;
      RelativeLayout rlEnv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEnv == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      // Fetched as a plain View. This method reports a missing rl_title, but failures inside
      // CommonTitleBinding.bind propagate as thrown.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Binding the title bar happens before tv_env and tv_time are checked, so its failure wins
      // over theirs.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_env;
      TextView tvEnv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child was found, so a wrongly
      // typed root throws ClassCastException and not the missing-view message.
      return new SceneAddLaunchBinding((LinearLayout) rootView, ivEmptyDevice, ivEnv, ivTime,
          llDeviceSelect, llEmpty, recyclerViewDevice, rlEnv, rlTime, titleBar, tvEnv, tvTime);
    }
    // Builds the package:type/entry name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
