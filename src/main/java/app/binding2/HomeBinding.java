/*
 * Inflates the home layout and binds its navigation, drawer, edit bar, list and pager views into
 * final fields. Both inflate overloads run LayoutInflater on activity_home, optionally add the
 * result to a parent, and pass the root to bind. bind makes twenty-seven id lookups in a fixed
 * order, and the root itself fills the remaining two fields. Several field names differ from the
 * ids that fill them. For example, llDeviceAction comes from ll_device_move and tvMineName from
 * tv_current_family, so search by id and not by field name when the layout changes. Some of these
 * ids, such as iv_device_delete and rl_bottom_tab, are also looked up by DeviceGroupDetailBinding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elrenix.customer.R;
import com.elrenix.customer.widget.NoScrollViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_home, whose root is a DrawerLayout. Every field except drawerLayout is a
 * required child found by id. drawerLayout is the root itself.
 */
public final class HomeBinding implements ViewBinding {
  public final DrawerLayout rootView;

  /**
   * Looked up first in bind, before the root is cast to DrawerLayout.
   */
  public final BottomNavigationView bnvMenu;

  /**
   * drawerLayout and rootView are the same object.
   */
  public final DrawerLayout drawerLayout;

  /**
   * Filled from fab_center and typed RelativeLayout; if the layout declares another class under
   * that id, bind throws ClassCastException.
   */
  public final RelativeLayout fabCenter;

  public final ImageView ivAi;

  public final ImageView ivDeviceDelete;

  public final ImageView ivDeviceMove;

  public final ImageView ivDeviceRename;

  public final ImageView ivFamilyManager;

  public final ImageView ivHead;

  public final ImageView ivSceneHide;

  public final ImageView ivSceneMove;

  public final LinearLayout llDeleteDevice;

  /**
   * Filled from the ll_device_move id, not from an id that matches this name.
   */
  public final LinearLayout llDeviceAction;

  public final LinearLayout llRenameDevice;

  public final LinearLayout llFamilyManager;

  public final LinearLayout llHideScene;

  public final LinearLayout llMoveScene;

  /**
   * Filled from ll_tab_device.
   */
  public final LinearLayout llDeviceEdit;

  /**
   * Filled from ll_tab_scene.
   */
  public final LinearLayout llSceneEdit;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlBody;

  /**
   * Found by the rl_bottom id under the root; unlike DeviceGroupDetailBinding, where rlBottom is
   * the root itself.
   */
  public final RelativeLayout rlBottom;

  /**
   * Filled from rl_bottom_tab and typed RelativeLayout, although its name begins with ll.
   */
  public final RelativeLayout llEditBar;

  public final RelativeLayout contentLayout;

  /**
   * Filled from the tv_count id.
   */
  public final TextView tvFamilyInfo;

  /**
   * Filled from the tv_current_family id.
   */
  public final TextView tvMineName;

  /**
   * Filled from tv_family_manager; a separate view from ivFamilyManager and llFamilyManager, which
   * come from their own ids.
   */
  public final TextView tvFamilyManager;

  /**
   * The layout must declare this exact widget class under vp_main, or the cast in bind fails.
   */
  public final NoScrollViewPager viewPager;

  /**
   * Stores references without null checks; bind is what ensures that each child exists and that
   * the first and third arguments are the root.
   */
  public HomeBinding(DrawerLayout rootView, BottomNavigationView bnvMenu, DrawerLayout drawerLayout,
      RelativeLayout fabCenter, ImageView ivAi, ImageView ivDeviceDelete, ImageView ivDeviceMove,
      ImageView ivDeviceRename, ImageView ivFamilyManager, ImageView ivHead, ImageView ivSceneHide,
      ImageView ivSceneMove, LinearLayout llDeleteDevice, LinearLayout llDeviceAction,
      LinearLayout llRenameDevice, LinearLayout llFamilyManager, LinearLayout llHideScene,
      LinearLayout llMoveScene, LinearLayout llDeviceEdit, LinearLayout llSceneEdit,
      RecyclerView recyclerView, RelativeLayout rlBody, RelativeLayout rlBottom,
      RelativeLayout llEditBar, RelativeLayout contentLayout, TextView tvFamilyInfo,
      TextView tvMineName, TextView tvFamilyManager, NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bnvMenu = bnvMenu;
    this.drawerLayout = drawerLayout;
    this.fabCenter = fabCenter;
    this.ivAi = ivAi;
    this.ivDeviceDelete = ivDeviceDelete;
    this.ivDeviceMove = ivDeviceMove;
    this.ivDeviceRename = ivDeviceRename;
    this.ivFamilyManager = ivFamilyManager;
    this.ivHead = ivHead;
    this.ivSceneHide = ivSceneHide;
    this.ivSceneMove = ivSceneMove;
    this.llDeleteDevice = llDeleteDevice;
    this.llDeviceAction = llDeviceAction;
    this.llRenameDevice = llRenameDevice;
    this.llFamilyManager = llFamilyManager;
    this.llHideScene = llHideScene;
    this.llMoveScene = llMoveScene;
    this.llDeviceEdit = llDeviceEdit;
    this.llSceneEdit = llSceneEdit;
    this.recyclerView = recyclerView;
    this.rlBody = rlBody;
    this.rlBottom = rlBottom;
    this.llEditBar = llEditBar;
    this.contentLayout = contentLayout;
    this.tvFamilyInfo = tvFamilyInfo;
    this.tvMineName = tvMineName;
    this.tvFamilyManager = tvFamilyManager;
    this.viewPager = viewPager;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static HomeBinding inflate(LayoutInflater inflater) {
    // A null parent means no LayoutParams come from a parent and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams, and attachToRoot stays
    // false; addView below does the attaching, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a DrawerLayout that contains all twenty-seven ids below; findChildViewById
   * skips the root itself, so none of them can be the root.
   */
  public static HomeBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // A failed lookup breaks out with id still holding the id just tried, so the error names only
    // the first missing view in this order.
    missingId: {
      id = R.id.bnv_menu;
      BottomNavigationView bnvMenu = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bnvMenu == null) {
        break missingId;
      }

      // drawerLayout is taken from the root, not looked up, so it never triggers the missing-view error.
      // If the root is not a DrawerLayout, this throws ClassCastException after bnv_menu has
      // already been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab_center;
      RelativeLayout fabCenter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fabCenter == null) {
        break missingId;
      }

      id = R.id.iv_ai;
      ImageView ivAi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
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

      id = R.id.iv_family_manager;
      ImageView ivFamilyManager = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyManager == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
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
      LinearLayout llDeleteDevice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeleteDevice == null) {
        break missingId;
      }

      id = R.id.ll_device_move;
      // Stored as llDeviceAction; when ll_device_move is missing, the message names
      // ll_device_move.
      LinearLayout llDeviceAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceAction == null) {
        break missingId;
      }

      id = R.id.ll_device_rename;
      LinearLayout llRenameDevice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRenameDevice == null) {
        break missingId;
      }

      id = R.id.ll_family_manager;
      LinearLayout llFamilyManager = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFamilyManager == null) {
        break missingId;
      }

      id = R.id.ll_scene_hide;
      LinearLayout llHideScene = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHideScene == null) {
        break missingId;
      }

      id = R.id.ll_scene_move;
      LinearLayout llMoveScene = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoveScene == null) {
        break missingId;
      }

      id = R.id.ll_tab_device;
      LinearLayout llDeviceEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceEdit == null) {
        break missingId;
      }

      id = R.id.ll_tab_scene;
      LinearLayout llSceneEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSceneEdit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_body_layout;
      RelativeLayout rlBody = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_tab;
      // Stored as llEditBar; the same id is bound as bottomTabLayout in DeviceGroupDetailBinding.
      RelativeLayout llEditBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEditBar == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      // Stored as tvFamilyInfo even though the id is tv_count.
      TextView tvFamilyInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyInfo == null) {
        break missingId;
      }

      id = R.id.tv_current_family;
      TextView tvMineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_family_manager;
      TextView tvFamilyManager = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyManager == null) {
        break missingId;
      }

      id = R.id.vp_main;
      // NoScrollViewPager is the project's own widget; a plain pager under vp_main would fail this
      // cast.
      NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as drawerLayout.
      return new HomeBinding((DrawerLayout) rootView, bnvMenu, drawerLayout, fabCenter, ivAi, ivDeviceDelete, ivDeviceMove, ivDeviceRename, ivFamilyManager, ivHead, ivSceneHide, ivSceneMove, llDeleteDevice, llDeviceAction, llRenameDevice, llFamilyManager, llHideScene, llMoveScene, llDeviceEdit, llSceneEdit, recyclerView, rlBody, rlBottom, llEditBar, contentLayout, tvFamilyInfo, tvMineName, tvFamilyManager, viewPager);
    }
    // Runs only after a break, and getResourceName turns the saved int into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
