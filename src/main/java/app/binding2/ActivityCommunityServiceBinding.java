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
 * non-null after a successful bind. The title bar is held as its own TitleBarBinding.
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
  public final ImageView iv_right;

  @NonNull
  public final ImageView iv_top;

  @NonNull
  public final LinearLayout ll_commercial_service;

  @NonNull
  public final LinearLayout ll_community_activity;

  @NonNull
  public final LinearLayout ll_publish_content;

  @NonNull
  public final NestedScrollView ns_main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewActivity;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rl_activity_empty;

  @NonNull
  public final RelativeLayout rl_empty;

  @NonNull
  public final RelativeLayout rl_publish;

  @NonNull
  public final RelativeLayout rl_select;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final RelativeLayout rl_top_select;

  @NonNull
  public final TextView tv_community_name;

  @NonNull
  public final TextView tv_device_login;

  @NonNull
  public final TextView tv_publish_empty;

  @NonNull
  public final TextView tv_publish_message;

  @NonNull
  public final TextView tv_publish_time;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores the references as given, with no checks. bind is the path that guarantees the views
   * exist and match the layout.
   */
  public ActivityCommunityServiceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomShapeBlurView blurView, @NonNull ImageView iv_activity_right,
      @NonNull VerticalDottedLineView iv_line, @NonNull ImageView iv_publish,
      @NonNull ImageView iv_publish_bg, @NonNull ImageView iv_right, @NonNull ImageView iv_top,
      @NonNull LinearLayout ll_commercial_service, @NonNull LinearLayout ll_community_activity,
      @NonNull LinearLayout ll_publish_content, @NonNull NestedScrollView ns_main,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewActivity,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rl_activity_empty,
      @NonNull RelativeLayout rl_empty, @NonNull RelativeLayout rl_publish,
      @NonNull RelativeLayout rl_select, @NonNull TitleBarBinding titleBar,
      @NonNull RelativeLayout rl_top_select, @NonNull TextView tv_community_name,
      @NonNull TextView tv_device_login, @NonNull TextView tv_publish_empty,
      @NonNull TextView tv_publish_message, @NonNull TextView tv_publish_time) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.iv_activity_right = iv_activity_right;
    this.iv_line = iv_line;
    this.iv_publish = iv_publish;
    this.iv_publish_bg = iv_publish_bg;
    this.iv_right = iv_right;
    this.iv_top = iv_top;
    this.ll_commercial_service = ll_commercial_service;
    this.ll_community_activity = ll_community_activity;
    this.ll_publish_content = ll_publish_content;
    this.ns_main = ns_main;
    this.recyclerView = recyclerView;
    this.recyclerViewActivity = recyclerViewActivity;
    this.refreshLayout = refreshLayout;
    this.rl_activity_empty = rl_activity_empty;
    this.rl_empty = rl_empty;
    this.rl_publish = rl_publish;
    this.rl_select = rl_select;
    this.titleBar = titleBar;
    this.rl_top_select = rl_top_select;
    this.tv_community_name = tv_community_name;
    this.tv_device_login = tv_device_login;
    this.tv_publish_empty = tv_publish_empty;
    this.tv_publish_message = tv_publish_message;
    this.tv_publish_time = tv_publish_time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; attaching is done once below, and only when
    // asked. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_community_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null jumps past the return to the throw, so only the
    // first missing ID is reported even if more are missing. Reordering changes which one is
    // named.
    missingId: {
      id = R.id.blurView;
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

      id = R.id.iv_right;
      ImageView iv_right = ViewBindings.findChildViewById(rootView, id);
      if (iv_right == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView iv_top = ViewBindings.findChildViewById(rootView, id);
      if (iv_top == null) {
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
      LinearLayout ll_publish_content = ViewBindings.findChildViewById(rootView, id);
      if (ll_publish_content == null) {
        break missingId;
      }

      id = R.id.ns_main;
      NestedScrollView ns_main = ViewBindings.findChildViewById(rootView, id);
      if (ns_main == null) {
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

      // The layout ID refresh_layout differs from the field name refreshLayout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_activity_empty;
      RelativeLayout rl_activity_empty = ViewBindings.findChildViewById(rootView, id);
      if (rl_activity_empty == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rl_empty = ViewBindings.findChildViewById(rootView, id);
      if (rl_empty == null) {
        break missingId;
      }

      id = R.id.rl_publish;
      RelativeLayout rl_publish = ViewBindings.findChildViewById(rootView, id);
      if (rl_publish == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout rl_select = ViewBindings.findChildViewById(rootView, id);
      if (rl_select == null) {
        break missingId;
      }

      // The title bar is looked up by ID rl_title as a plain View and checked for null here, then
      // handed to TitleBarBinding.bind. The field is titleBar, not rl_title.
      id = R.id.rl_title;
      View rl_title = ViewBindings.findChildViewById(rootView, id);
      if (rl_title == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, before rl_top_select and the
      // later views are checked.
      TitleBarBinding titleBar = TitleBarBinding.bind(rl_title);

      id = R.id.rl_top_select;
      RelativeLayout rl_top_select = ViewBindings.findChildViewById(rootView, id);
      if (rl_top_select == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView tv_community_name = ViewBindings.findChildViewById(rootView, id);
      if (tv_community_name == null) {
        break missingId;
      }

      id = R.id.tv_device_login;
      TextView tv_device_login = ViewBindings.findChildViewById(rootView, id);
      if (tv_device_login == null) {
        break missingId;
      }

      id = R.id.tv_publish_empty;
      TextView tv_publish_empty = ViewBindings.findChildViewById(rootView, id);
      if (tv_publish_empty == null) {
        break missingId;
      }

      id = R.id.tv_publish_message;
      TextView tv_publish_message = ViewBindings.findChildViewById(rootView, id);
      if (tv_publish_message == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tv_publish_time = ViewBindings.findChildViewById(rootView, id);
      if (tv_publish_time == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here even when every child was found.
      return new ActivityCommunityServiceBinding((LinearLayout) rootView, blurView,
          iv_activity_right, iv_line, iv_publish, iv_publish_bg, iv_right, iv_top,
          ll_commercial_service, ll_community_activity, ll_publish_content, ns_main, recyclerView,
          recyclerViewActivity, refreshLayout, rl_activity_empty, rl_empty, rl_publish, rl_select,
          titleBar, rl_top_select, tv_community_name, tv_device_login, tv_publish_empty,
          tv_publish_message, tv_publish_time);
    }
    // id holds the last ID tried, which is the one whose lookup returned null. The message carries
    // its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
