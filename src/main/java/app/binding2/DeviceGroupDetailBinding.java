/*
 * Inflates the device group detail layout and keeps direct references to its views in one object
 * whose fields never change. Both inflate overloads build the view tree, optionally add it to a
 * parent, and then pass the root to bind. bind looks up fourteen required children by id in a
 * fixed order and stops at the first one it cannot find. The root fills two fields, rootView and
 * rlBottom, so they always hold the same RelativeLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeviceGroupDetailBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns; bind also stores it in rlBottom, so the two
   * fields are one object.
   */
  public final RelativeLayout rootView;

  public final FrameLayout deviceGroupDetail;

  public final ImageView ivDeviceDelete;

  public final ImageView ivDeviceMove;

  public final ImageView ivDeviceRename;

  public final ImageView ivSceneHide;

  public final ImageView ivSceneMove;

  public final LinearLayout deviceDeleteLayout;

  public final LinearLayout deviceMoveLayout;

  public final LinearLayout deviceRenameLayout;

  public final LinearLayout sceneHideLayout;

  public final LinearLayout sceneMoveLayout;

  public final LinearLayout deviceTabLayout;

  public final LinearLayout sceneTabLayout;

  /**
   * Found by the rl_bottom_tab id, so this is a descendant of the root and not the root itself.
   */
  public final RelativeLayout bottomTabLayout;

  /**
   * Not looked up by id: bind casts the root into this field, so it matches rootView.
   */
  public final RelativeLayout rlBottom;

  /**
   * Stores the references without checking for null; only bind guarantees that each one is a real
   * view.
   */
  public DeviceGroupDetailBinding(RelativeLayout rootView, FrameLayout deviceGroupDetail,
      ImageView ivDeviceDelete, ImageView ivDeviceMove, ImageView ivDeviceRename,
      ImageView ivSceneHide, ImageView ivSceneMove, LinearLayout deviceDeleteLayout,
      LinearLayout deviceMoveLayout, LinearLayout deviceRenameLayout, LinearLayout sceneHideLayout,
      LinearLayout sceneMoveLayout, LinearLayout deviceTabLayout, LinearLayout sceneTabLayout,
      RelativeLayout bottomTabLayout, RelativeLayout rlBottom) {
    this.rootView = rootView;
    this.deviceGroupDetail = deviceGroupDetail;
    this.ivDeviceDelete = ivDeviceDelete;
    this.ivDeviceMove = ivDeviceMove;
    this.ivDeviceRename = ivDeviceRename;
    this.ivSceneHide = ivSceneHide;
    this.ivSceneMove = ivSceneMove;
    this.deviceDeleteLayout = deviceDeleteLayout;
    this.deviceMoveLayout = deviceMoveLayout;
    this.deviceRenameLayout = deviceRenameLayout;
    this.sceneHideLayout = sceneHideLayout;
    this.sceneMoveLayout = sceneMoveLayout;
    this.deviceTabLayout = deviceTabLayout;
    this.sceneTabLayout = sceneTabLayout;
    this.bottomTabLayout = bottomTabLayout;
    this.rlBottom = rlBottom;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DeviceGroupDetailBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public static DeviceGroupDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams from it
    // while leaving the add to the next step; attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_device_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout that contains every id looked up below; the whole tree is
   * searched on each call.
   */
  public static DeviceGroupDetailBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried, so only
    // the first missing view is reported; if both iv_device_move and ll_scene_hide are absent, the
    // message names iv_device_move.
    missingId: {
      id = R.id.fl_device_group_detail;
      // findChildViewById searches below the root and skips the root itself; a view with the right
      // id but another class ends in ClassCastException, not in the missing-view error.
      FrameLayout deviceGroupDetail = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceGroupDetail == null) {
        break missingId;
      }

      id = R.id.iv_device_delete;
      ImageView ivDeviceDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceDelete == null) {
        break missingId;
      }

      id = R.id.iv_device_move;
      ImageView ivDeviceMove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceMove == null) {
        break missingId;
      }

      id = R.id.iv_device_rename;
      ImageView ivDeviceRename = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceRename == null) {
        break missingId;
      }

      id = R.id.iv_scene_hide;
      ImageView ivSceneHide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSceneHide == null) {
        break missingId;
      }

      id = R.id.iv_scene_move;
      ImageView ivSceneMove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMove == null) {
        break missingId;
      }

      id = R.id.ll_device_delete;
      LinearLayout deviceDeleteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceDeleteLayout == null) {
        break missingId;
      }

      id = R.id.ll_device_move;
      LinearLayout deviceMoveLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceMoveLayout == null) {
        break missingId;
      }

      id = R.id.ll_device_rename;
      LinearLayout deviceRenameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceRenameLayout == null) {
        break missingId;
      }

      id = R.id.ll_scene_hide;
      LinearLayout sceneHideLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sceneHideLayout == null) {
        break missingId;
      }

      id = R.id.ll_scene_move;
      LinearLayout sceneMoveLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sceneMoveLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_device;
      LinearLayout deviceTabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceTabLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_scene;
      LinearLayout sceneTabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sceneTabLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom_tab;
      RelativeLayout bottomTabLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException here and not the missing-view error.
      RelativeLayout rlBottom = (RelativeLayout) rootView;

      return new DeviceGroupDetailBinding((RelativeLayout) rootView, deviceGroupDetail,
          ivDeviceDelete, ivDeviceMove, ivDeviceRename, ivSceneHide, ivSceneMove, deviceDeleteLayout,
          deviceMoveLayout, deviceRenameLayout, sceneHideLayout, sceneMoveLayout, deviceTabLayout, sceneTabLayout,
          bottomTabLayout, rlBottom);
    }
    // getResourceName gives the full package:type/entry name of the first missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
