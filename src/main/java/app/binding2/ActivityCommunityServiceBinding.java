/*
 * Inflates or wraps the activity_community_service layout and exposes its child views as typed
 * final fields. Both inflate overloads produce the root view and pass it to bind. bind looks up
 * each required child by ID in a fixed order, wraps the rl_title child in a nested
 * CommonTitleBinding, and calls the constructor only after every lookup succeeds. A failed lookup
 * leaves the labeled block, and the last ID tried becomes a resource name in the exception
 * message. Instances only hold references and keep no other state.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.CustomShapeBlurView;
import com.elrenix.customer.widget.VerticalDottedLineView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_community_service. bind fills every field or throws, so all are
 * non-null after a successful bind. The title bar is held as its own CommonTitleBinding.
 */
public final class ActivityCommunityServiceBinding implements ViewBinding {
  @NonNull
  public final CustomShapeBlurView blurView;

  @NonNull
  public final ImageView iv_activity_right;

  @NonNull
  public final VerticalDottedLineView iv_line;

  @NonNull
  public final ImageView iv_publish;

  @NonNull
  public final ImageView iv_publish_bg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout ll_commercial_service;

  @NonNull
  public final LinearLayout ll_community_activity;

  @NonNull
  public final LinearLayout llPublishContent;

  @NonNull
  public final NestedScrollView nsMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewActivity;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlActivityEmpty;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlPublish;

  @NonNull
  public final RelativeLayout rlSelect;

  /**
   * Unlike the other fields, this is a binding for the title bar subtree rather than a view. It is
   * built from the view with ID rl_title, and its own fields reach the views inside that subtree.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final RelativeLayout rl_top_select;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tv_device_login;

  @NonNull
  public final TextView tvPublishEmpty;

  @NonNull
  public final TextView tvPublishMessage;

  @NonNull
  public final TextView tvPublishTime;

  /**
   * This is the layout's root, returned by getRoot. It is typed LinearLayout because bind casts
   * the passed view to LinearLayout, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  public ActivityCommunityServiceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomShapeBlurView blurView, @NonNull ImageView iv_activity_right,
      @NonNull VerticalDottedLineView iv_line, @NonNull ImageView iv_publish,
      @NonNull ImageView iv_publish_bg, @NonNull ImageView ivRight, @NonNull ImageView ivTop,
      @NonNull LinearLayout ll_commercial_service, @NonNull LinearLayout ll_community_activity,
      @NonNull LinearLayout llPublishContent, @NonNull NestedScrollView nsMain,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewActivity,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlActivityEmpty,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlPublish,
      @NonNull RelativeLayout rlSelect, @NonNull CommonTitleBinding titleBar,
      @NonNull RelativeLayout rl_top_select, @NonNull TextView tvCommunityName,
      @NonNull TextView tv_device_login, @NonNull TextView tvPublishEmpty,
      @NonNull TextView tvPublishMessage, @NonNull TextView tvPublishTime) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.iv_activity_right = iv_activity_right;
    this.iv_line = iv_line;
    this.iv_publish = iv_publish;
    this.iv_publish_bg = iv_publish_bg;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.ll_commercial_service = ll_commercial_service;
    this.ll_community_activity = ll_community_activity;
    this.llPublishContent = llPublishContent;
    this.nsMain = nsMain;
    this.recyclerView = recyclerView;
    this.recyclerViewActivity = recyclerViewActivity;
    this.refreshLayout = refreshLayout;
    this.rlActivityEmpty = rlActivityEmpty;
    this.rlEmpty = rlEmpty;
    this.rlPublish = rlPublish;
    this.rlSelect = rlSelect;
    this.titleBar = titleBar;
    this.rl_top_select = rl_top_select;
    this.tvCommunityName = tvCommunityName;
    this.tv_device_login = tv_device_login;
    this.tvPublishEmpty = tvPublishEmpty;
    this.tvPublishMessage = tvPublishMessage;
    this.tvPublishTime = tvPublishTime;
  }

  /**
   * Satisfies ViewBinding by returning the stored root; no lookup is repeated.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the inflated root gets no layout
   * params from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityCommunityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root to
   * parent itself when attachToParent is true. parent must be non-null whenever attachToParent is
   * true, because addView is called on it directly.
   */
  @NonNull
  public static ActivityCommunityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_community_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or a LinearLayout that holds the same IDs. The
   * method returns a fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static ActivityCommunityServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The label lets any failed lookup jump straight to the error code after the block; only the
    // success path reaches the return inside it. Lookups run in the order below, so the first
    // missing ID is the one reported. For example, if both iv_line and tv_publish_time are absent,
    // the message names iv_line.
    missingId: {
      id = R.id.blurView;
      // findChildViewById is generic, so the declared local type is checked only by the cast Java
      // inserts on assignment. A view with this ID but of another class throws ClassCastException
      // instead of the missing-view error.
      CustomShapeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.iv_activity_right;
      ImageView iv_activity_right = ViewBindings.findChildViewById(rootView, id);
      if (iv_activity_right == null) {
        break missingId;
      }

      id = R.id.iv_line;
      VerticalDottedLineView iv_line = ViewBindings.findChildViewById(rootView, id);
      if (iv_line == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView iv_publish = ViewBindings.findChildViewById(rootView, id);
      if (iv_publish == null) {
        break missingId;
      }

      id = R.id.iv_publish_bg;
      ImageView iv_publish_bg = ViewBindings.findChildViewById(rootView, id);
      if (iv_publish_bg == null) {
        break missingId;
      }

      // Some IDs are snake case while their fields are camel case: iv_right is stored in ivRight,
      // and the same holds for iv_top, ll_publish_content, ns_main, refresh_layout and most rl_
      // and tv_ IDs below. tv_device_login and rl_top_select keep their ID spelling.
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_commercial_service;
      LinearLayout ll_commercial_service = ViewBindings.findChildViewById(rootView, id);
      if (ll_commercial_service == null) {
        break missingId;
      }

      id = R.id.ll_community_activity;
      LinearLayout ll_community_activity = ViewBindings.findChildViewById(rootView, id);
      if (ll_community_activity == null) {
        break missingId;
      }

      id = R.id.ll_publish_content;
      LinearLayout llPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (llPublishContent == null) {
        break missingId;
      }

      id = R.id.ns_main;
      NestedScrollView nsMain = ViewBindings.findChildViewById(rootView, id);
      if (nsMain == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewActivity;
      RecyclerView recyclerViewActivity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewActivity == null) {
        break missingId;
      }

      // The local type is SmartRefreshLayout, so the view under refresh_layout must be that class
      // or a subclass, or the assignment cast fails.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_activity_empty;
      RelativeLayout rlActivityEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEmpty == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_publish;
      RelativeLayout rlPublish = ViewBindings.findChildViewById(rootView, id);
      if (rlPublish == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      // The title bar is looked up by ID rl_title as a plain View and checked for null here, then
      // handed to CommonTitleBinding.bind. The field is titleBar, not rl_title.
      id = R.id.rl_title;
      View rl_title = ViewBindings.findChildViewById(rootView, id);
      if (rl_title == null) {
        break missingId;
      }
      // An exception thrown by CommonTitleBinding.bind propagates unchanged, before rl_top_select
      // and the later views are checked.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rl_title);

      id = R.id.rl_top_select;
      RelativeLayout rl_top_select = ViewBindings.findChildViewById(rootView, id);
      if (rl_top_select == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tv_device_login;
      TextView tv_device_login = ViewBindings.findChildViewById(rootView, id);
      if (tv_device_login == null) {
        break missingId;
      }

      id = R.id.tv_publish_empty;
      TextView tvPublishEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishEmpty == null) {
        break missingId;
      }

      id = R.id.tv_publish_message;
      TextView tvPublishMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishMessage == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned non-null. Arguments follow
      // constructor order, which puts rootView first and titleBar between rlSelect and
      // rl_top_select.
      return new ActivityCommunityServiceBinding((LinearLayout) rootView, blurView,
          iv_activity_right, iv_line, iv_publish, iv_publish_bg, ivRight, ivTop,
          ll_commercial_service, ll_community_activity, llPublishContent, nsMain, recyclerView,
          recyclerViewActivity, refreshLayout, rlActivityEmpty, rlEmpty, rlPublish, rlSelect,
          titleBar, rl_top_select, tvCommunityName, tv_device_login, tvPublishEmpty,
          tvPublishMessage, tvPublishTime);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    // getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled by this exception carrying the resource name, never by a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
