/*
 * Holds typed references to the views of the fragment_device layout, whose root is a
 * CoordinatorLayout. The inflate methods inflate that layout and pass its root to bind. bind
 * checks the required children one id at a time in a fixed order, stopping at the first one that
 * is missing. Two children, rl_empty and rl_title, are wrapped in their own nested bindings, and
 * their bind calls run in the middle of the sequence. The root is stored twice, as rootView and as
 * clCoordinatorLayout, so both fields refer to the same object. bind either returns a binding with
 * all twenty-six references filled or throws.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DeviceBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  /**
   * Same object as rootView; bind fills it by casting the root instead of looking up a child.
   */
  public final CoordinatorLayout clCoordinatorLayout;

  public final CollapsingToolbarLayout collToolbar;

  public final RelativeLayout ivAddDevice;

  public final ImageView ivAddIcon;

  public final ImageView ivConrifm;

  public final RelativeLayout ivShowSelect;

  public final LinearLayout llEnv;

  public final LinearLayout llEnvInfo;

  public final SmartRefreshLayout refreshLayout;

  public final RelativeLayout rlAir;

  /**
   * Holds the CommonDeviceListEmptyBinding made from the rl_empty child, not the child view.
   */
  public final CommonDeviceListEmptyBinding rlEmpty;

  public final RelativeLayout rlFamilyName;

  public final RelativeLayout rlHumi;

  public final RelativeLayout rlSelect;

  public final RelativeLayout rlTemp;

  /**
   * Holds the CommonTitleBinding made from the rl_title child, not the child view.
   */
  public final CommonTitleBinding rlTitle;

  public final RelativeLayout rlVp;

  public final TabLayout tabLayout;

  public final TextView tvAir;

  public final TextView tvEnv;

  public final TextView tvFamilyName;

  public final TextView tvHumi;

  public final TextView tvSelectedNum;

  public final TextView tvTemp;

  /**
   * Parameters are positional and several share a type: there are eight RelativeLayout and six
   * TextView parameters. A call with two of them swapped still compiles, so the argument order in
   * bind must match this list exactly.
   */
  public DeviceBinding(CoordinatorLayout rootView, AppBarLayout appbar,
      CoordinatorLayout clCoordinatorLayout, CollapsingToolbarLayout collToolbar,
      RelativeLayout ivAddDevice, ImageView ivAddIcon, ImageView ivConrifm,
      RelativeLayout ivShowSelect, LinearLayout llEnv, LinearLayout llEnvInfo,
      SmartRefreshLayout refreshLayout, RelativeLayout rlAir, CommonDeviceListEmptyBinding rlEmpty,
      RelativeLayout rlFamilyName, RelativeLayout rlHumi, RelativeLayout rlSelect,
      RelativeLayout rlTemp, CommonTitleBinding rlTitle, RelativeLayout rlVp, TabLayout tabLayout,
      TextView tvAir, TextView tvEnv, TextView tvFamilyName, TextView tvHumi, TextView tvSelectedNum,
      TextView tvTemp) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clCoordinatorLayout = clCoordinatorLayout;
    this.collToolbar = collToolbar;
    this.ivAddDevice = ivAddDevice;
    this.ivAddIcon = ivAddIcon;
    this.ivConrifm = ivConrifm;
    this.ivShowSelect = ivShowSelect;
    this.llEnv = llEnv;
    this.llEnvInfo = llEnvInfo;
    this.refreshLayout = refreshLayout;
    this.rlAir = rlAir;
    this.rlEmpty = rlEmpty;
    this.rlFamilyName = rlFamilyName;
    this.rlHumi = rlHumi;
    this.rlSelect = rlSelect;
    this.rlTemp = rlTemp;
    this.rlTitle = rlTitle;
    this.rlVp = rlVp;
    this.tabLayout = tabLayout;
    this.tvAir = tvAir;
    this.tvEnv = tvEnv;
    this.tvFamilyName = tvFamilyName;
    this.tvHumi = tvHumi;
    this.tvSelectedNum = tvSelectedNum;
    this.tvTemp = tvTemp;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static DeviceBinding bind(View rootView) {
    // Declared outside the labelled block so the message after it can name whichever lookup
    // failed.
    int id;
    // Left early with the id of the first child view that is missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // This cast runs right after the appbar lookup. A root that is not a CoordinatorLayout
      // therefore throws ClassCastException before collToolbar or any later child is checked.
      CoordinatorLayout clCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.collToolbar;
      CollapsingToolbarLayout collToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collToolbar == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      RelativeLayout ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_conrifm;
      ImageView ivConrifm = ViewBindings.findChildViewById(rootView, id);
      if (ivConrifm == null) {
        break missingId;
      }

      id = R.id.iv_show_select;
      RelativeLayout ivShowSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivShowSelect == null) {
        break missingId;
      }

      id = R.id.ll_env;
      LinearLayout llEnv = ViewBindings.findChildViewById(rootView, id);
      if (llEnv == null) {
        break missingId;
      }

      id = R.id.ll_env_info;
      LinearLayout llEnvInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEnvInfo == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_air;
      RelativeLayout rlAir = ViewBindings.findChildViewById(rootView, id);
      if (rlAir == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      // Typed as a plain View and handed to CommonDeviceListEmptyBinding.bind, which binds the views inside
      // it.
      View rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }
      // Called only once rl_empty is known to be non-null. An exception thrown inside it leaves
      // bind at once, before rl_family_name is looked up and without the missing-id message below.
      CommonDeviceListEmptyBinding binding_rlEmpty = CommonDeviceListEmptyBinding.bind(rlEmpty);

      id = R.id.rl_family_name;
      RelativeLayout rlFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (rlFamilyName == null) {
        break missingId;
      }

      id = R.id.rl_humi;
      RelativeLayout rlHumi = ViewBindings.findChildViewById(rootView, id);
      if (rlHumi == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.rl_temp;
      RelativeLayout rlTemp = ViewBindings.findChildViewById(rootView, id);
      if (rlTemp == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Same pattern as rl_empty, with CommonTitleBinding binding the views inside this child.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs after the other rl_ lookups and before rl_vp. Nested title views are checked only
      // once every earlier required child has been found.
      CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(rlTitle);

      id = R.id.rl_vp;
      RelativeLayout rlVp = ViewBindings.findChildViewById(rootView, id);
      if (rlVp == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_air;
      TextView tvAir = ViewBindings.findChildViewById(rootView, id);
      if (tvAir == null) {
        break missingId;
      }

      id = R.id.tv_env;
      TextView tvEnv = ViewBindings.findChildViewById(rootView, id);
      if (tvEnv == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_humi;
      TextView tvHumi = ViewBindings.findChildViewById(rootView, id);
      if (tvHumi == null) {
        break missingId;
      }

      id = R.id.tv_selected_num;
      TextView tvSelectedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNum == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and clCoordinatorLayout end up as the
      // same instance.
      return new DeviceBinding((CoordinatorLayout) rootView, appbar, clCoordinatorLayout,
          collToolbar, ivAddDevice, ivAddIcon, ivConrifm, ivShowSelect, llEnv, llEnvInfo,
          refreshLayout, rlAir, binding_rlEmpty, rlFamilyName, rlHumi, rlSelect, rlTemp,
          binding_rlTitle, rlVp, tabLayout, tvAir, tvEnv, tvFamilyName, tvHumi, tvSelectedNum,
          tvTemp);
    }
    // If tab_layout is absent, for example, every lookup from appbar through rl_vp has already
    // passed and both nested bindings exist, but id holds R.id.tab_layout. That resource name goes
    // into the message, and nothing built so far is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience form with no parent and no attaching; the caller places the result with getRoot.
   */
  public static DeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the returned view is always the layout root, then adds
   * it to parent only when asked. attachToParent true with a null parent fails at addView.
   */
  public static DeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
