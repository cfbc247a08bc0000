/*
 * Binds the fragment_mine layout by holding its root LinearLayout plus twenty-one child views as
 * final typed fields. The inflate overloads create the tree and delegate to bind, which also
 * serves callers who inflated the layout themselves. Unlike several other bindings in this package
 * it holds no nested binding: every field is a platform widget or a RecyclerView. bind checks
 * views in a fixed order (image views, linear layouts, recycler views, relative layouts, then text
 * views) and stops at the first one that is absent. Fields are never reassigned, so an instance
 * always refers to the tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

/**
 * Holds three separate RecyclerView fields for member, service and setting lists. Binding sets no
 * adapter or layout manager on any of them.
 */
public final class MineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddMember;

  @NonNull
  public final ImageView ivCommunity;

  @NonNull
  public final ImageView ivFamilyManager;

  @NonNull
  public final ImageView ivMemberMore;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final LinearLayout llFamilyLayout;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final RecyclerView recyclerViewMember;

  @NonNull
  public final RecyclerView recyclerViewService;

  @NonNull
  public final RecyclerView recyclerViewSetting;

  @NonNull
  public final RelativeLayout rlCommunity;

  @NonNull
  public final RelativeLayout rlFamilyManager;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlPerson;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvFamilyNameTips;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvName;

  /**
   * All 22 parameters are positional, and several share a type: six ImageViews, six TextViews,
   * four RelativeLayouts. Swapping two arguments of the same type still compiles. Anyone adding or
   * removing a view must keep the parameter list, the assignments below and the constructor call
   * in bind in the same order.
   */
  public MineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddMember,
      @NonNull ImageView ivCommunity, @NonNull ImageView ivFamilyManager,
      @NonNull ImageView ivMemberMore, @NonNull ImageView ivMessage, @NonNull ImageView ivPerson,
      @NonNull LinearLayout llFamilyLayout, @NonNull LinearLayout llPerson,
      @NonNull RecyclerView recyclerViewMember, @NonNull RecyclerView recyclerViewService,
      @NonNull RecyclerView recyclerViewSetting, @NonNull RelativeLayout rlCommunity,
      @NonNull RelativeLayout rlFamilyManager, @NonNull RelativeLayout rlMessage,
      @NonNull RelativeLayout rlPerson, @NonNull TextView tvFamilyName,
      @NonNull TextView tvFamilyNameTips, @NonNull TextView tvHouseName, @NonNull TextView tvInfo,
      @NonNull TextView tvMemberNumber, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAddMember = ivAddMember;
    this.ivCommunity = ivCommunity;
    this.ivFamilyManager = ivFamilyManager;
    this.ivMemberMore = ivMemberMore;
    this.ivMessage = ivMessage;
    this.ivPerson = ivPerson;
    this.llFamilyLayout = llFamilyLayout;
    this.llPerson = llPerson;
    this.recyclerViewMember = recyclerViewMember;
    this.recyclerViewService = recyclerViewService;
    this.recyclerViewSetting = recyclerViewSetting;
    this.rlCommunity = rlCommunity;
    this.rlFamilyManager = rlFamilyManager;
    this.rlMessage = rlMessage;
    this.rlPerson = rlPerson;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilyNameTips = tvFamilyNameTips;
    this.tvHouseName = tvHouseName;
    this.tvInfo = tvInfo;
    this.tvMemberNumber = tvMemberNumber;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no container layout
    // params. The caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater would otherwise return the
    // parent rather than the layout root, and bind would cast and search the wrong view. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // One labeled block lets each of the twenty-one lookups bail out with a single break. After a
    // failure, id names the first missing view, and any views after it in the order are not
    // examined.
    missingId: {
      id = R.id.iv_add_member;
      ImageView ivAddMember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMember == null) {
        break missingId;
      }

      id = R.id.iv_community;
      ImageView ivCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunity == null) {
        break missingId;
      }

      id = R.id.iv_family_manager;
      ImageView ivFamilyManager = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyManager == null) {
        break missingId;
      }

      id = R.id.iv_member_more;
      ImageView ivMemberMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberMore == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_person;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      // The linear layouts are resolved after all six image views. If iv_person and
      // ll_family_layout were both missing, the message would name only iv_person.
      id = R.id.ll_family_layout;
      LinearLayout llFamilyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFamilyLayout == null) {
        break missingId;
      }

      id = R.id.ll_person;
      LinearLayout llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      // These three ids mix camel case with an underscore, unlike the snake_case ids around them.
      // An R.id name must match the layout's spelling exactly, or the lookup returns null and bind
      // throws.
      id = R.id.recyclerView_member;
      RecyclerView recyclerViewMember = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMember == null) {
        break missingId;
      }

      id = R.id.recyclerView_service;
      RecyclerView recyclerViewService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewService == null) {
        break missingId;
      }

      id = R.id.recyclerView_setting;
      RecyclerView recyclerViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSetting == null) {
        break missingId;
      }

      id = R.id.rl_community;
      RelativeLayout rlCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rlCommunity == null) {
        break missingId;
      }

      id = R.id.rl_family_manager;
      RelativeLayout rlFamilyManager = ViewBindings.findChildViewById(rootView, id);
      if (rlFamilyManager == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rl_person;
      RelativeLayout rlPerson = ViewBindings.findChildViewById(rootView, id);
      if (rlPerson == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_family_name_tips;
      TextView tvFamilyNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyNameTips == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      // tv_name is the last check. The instance is built only when all twenty-one lookups have
      // returned non-null.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so inflating a layout whose root is
      // another type throws ClassCastException here.
      return new MineBinding((LinearLayout) rootView, ivAddMember, ivCommunity, ivFamilyManager,
          ivMemberMore, ivMessage, ivPerson, llFamilyLayout, llPerson, recyclerViewMember,
          recyclerViewService, recyclerViewSetting, rlCommunity, rlFamilyManager, rlMessage,
          rlPerson, tvFamilyName, tvFamilyNameTips, tvHouseName, tvInfo, tvMemberNumber, tvName);
    }
    // Reached only through a break. getResourceName renders the failed id as "package:id/name" for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
