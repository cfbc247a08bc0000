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
 * Holds the views of activity_home, whose root is a DrawerLayout. Every field except drawer is a
 * required child found by id. drawer is the root itself.
 */
public final class HomeBinding implements ViewBinding {
  public final DrawerLayout rootView;

  public final BottomNavigationView bnvMenu;

  /**
   * drawer and rootView are the same object.
   */
  public final DrawerLayout drawer;

  public final RelativeLayout fabCenter;

  public final ImageView ivAi;

  public final ImageView ivDeviceDelete;

  public final ImageView ivDeviceMove;

  public final ImageView ivDeviceRename;

  public final ImageView ivFamilyManager;

  public final ImageView ivHead;

  public final ImageView ivSceneHide;

  public final ImageView ivSceneMove;

  public final LinearLayout llDeviceDelete;

  public final LinearLayout llDeviceMove;

  public final LinearLayout llDeviceRename;

  public final LinearLayout llFamilyManager;

  public final LinearLayout llSceneHide;

  public final LinearLayout llSceneMove;

  public final LinearLayout llTabDevice;

  public final LinearLayout llTabScene;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlBodyLayout;

  public final RelativeLayout rlBottom;

  public final RelativeLayout rlBottomTab;

  public final RelativeLayout rlContent;

  public final TextView tvCount;

  public final TextView tvCurrentFamily;

  public final TextView tvFamilyManager;

  public final NoScrollViewPager vpMain;

  public HomeBinding(DrawerLayout rootView, BottomNavigationView bnvMenu, DrawerLayout drawer,
      RelativeLayout fabCenter, ImageView ivAi, ImageView ivDeviceDelete, ImageView ivDeviceMove,
      ImageView ivDeviceRename, ImageView ivFamilyManager, ImageView ivHead, ImageView ivSceneHide,
      ImageView ivSceneMove, LinearLayout llDeviceDelete, LinearLayout llDeviceMove,
      LinearLayout llDeviceRename, LinearLayout llFamilyManager, LinearLayout llSceneHide,
      LinearLayout llSceneMove, LinearLayout llTabDevice, LinearLayout llTabScene,
      RecyclerView recyclerView, RelativeLayout rlBodyLayout, RelativeLayout rlBottom,
      RelativeLayout rlBottomTab, RelativeLayout rlContent, TextView tvCount,
      TextView tvCurrentFamily, TextView tvFamilyManager, NoScrollViewPager vpMain) {
    this.rootView = rootView;
    this.bnvMenu = bnvMenu;
    this.drawer = drawer;
    this.fabCenter = fabCenter;
    this.ivAi = ivAi;
    this.ivDeviceDelete = ivDeviceDelete;
    this.ivDeviceMove = ivDeviceMove;
    this.ivDeviceRename = ivDeviceRename;
    this.ivFamilyManager = ivFamilyManager;
    this.ivHead = ivHead;
    this.ivSceneHide = ivSceneHide;
    this.ivSceneMove = ivSceneMove;
    this.llDeviceDelete = llDeviceDelete;
    this.llDeviceMove = llDeviceMove;
    this.llDeviceRename = llDeviceRename;
    this.llFamilyManager = llFamilyManager;
    this.llSceneHide = llSceneHide;
    this.llSceneMove = llSceneMove;
    this.llTabDevice = llTabDevice;
    this.llTabScene = llTabScene;
    this.recyclerView = recyclerView;
    this.rlBodyLayout = rlBodyLayout;
    this.rlBottom = rlBottom;
    this.rlBottomTab = rlBottomTab;
    this.rlContent = rlContent;
    this.tvCount = tvCount;
    this.tvCurrentFamily = tvCurrentFamily;
    this.tvFamilyManager = tvFamilyManager;
    this.vpMain = vpMain;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container until it is added somewhere.
   */
  public static HomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false still lets parent supply layout params. The view is added only when
    // attachToParent is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Children are checked in this order and only the first missing one is reported. The lookups
    // after it are skipped, so fixing one missing view can reveal the next.
    missingId: {
      id = R.id.bnv_menu;
      BottomNavigationView bnvMenu = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bnvMenu == null) {
        break missingId;
      }

      // drawer is taken from the root, not looked up, so it never triggers the missing-view error.
      // If the root is not a DrawerLayout, this throws ClassCastException after bnv_menu has
      // already been found.
      DrawerLayout drawer = (DrawerLayout) rootView;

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
      LinearLayout llDeviceDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceDelete == null) {
        break missingId;
      }

      id = R.id.ll_device_move;
      LinearLayout llDeviceMove = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceMove == null) {
        break missingId;
      }

      id = R.id.ll_device_rename;
      LinearLayout llDeviceRename = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceRename == null) {
        break missingId;
      }

      id = R.id.ll_family_manager;
      LinearLayout llFamilyManager = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFamilyManager == null) {
        break missingId;
      }

      id = R.id.ll_scene_hide;
      LinearLayout llSceneHide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSceneHide == null) {
        break missingId;
      }

      id = R.id.ll_scene_move;
      LinearLayout llSceneMove = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSceneMove == null) {
        break missingId;
      }

      id = R.id.ll_tab_device;
      LinearLayout llTabDevice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTabDevice == null) {
        break missingId;
      }

      id = R.id.ll_tab_scene;
      LinearLayout llTabScene = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTabScene == null) {
        break missingId;
      }

      // This layout uses the id recycler_view, while SceneAutoBinding and SelectPersonBinding look
      // up recyclerView. Renaming the id in one layout does not affect the others.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_body_layout;
      RelativeLayout rlBodyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBodyLayout == null) {
        break missingId;
      }

      // rl_bottom here is a child found by id. In DeviceGroupDetailBinding, rlBottom is the layout
      // root instead.
      id = R.id.rl_bottom;
      RelativeLayout rlBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_tab;
      RelativeLayout rlBottomTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomTab == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_current_family;
      TextView tvCurrentFamily = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFamily == null) {
        break missingId;
      }

      id = R.id.tv_family_manager;
      TextView tvFamilyManager = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyManager == null) {
        break missingId;
      }

      // The view with id vp_main must be a NoScrollViewPager. A plain ViewPager with this id
      // passes the null check but fails the cast.
      id = R.id.vp_main;
      NoScrollViewPager vpMain = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as drawer.
      return new HomeBinding((DrawerLayout) rootView, bnvMenu, drawer, fabCenter, ivAi, ivDeviceDelete, ivDeviceMove, ivDeviceRename, ivFamilyManager, ivHead, ivSceneHide, ivSceneMove, llDeviceDelete, llDeviceMove, llDeviceRename, llFamilyManager, llSceneHide, llSceneMove, llTabDevice, llTabScene, recyclerView, rlBodyLayout, rlBottom, rlBottomTab, rlContent, tvCount, tvCurrentFamily, tvFamilyManager, vpMain);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
