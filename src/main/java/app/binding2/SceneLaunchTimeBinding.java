/*
 * Binds the activity_scene_launch_time layout: two ImageViews, a LinearLayout, two RecyclerViews
 * and two RelativeLayout rows under a LinearLayout root, plus a nested title binding. Inflating
 * passes the new tree to bind, which checks the required ids one at a time and throws
 * NullPointerException naming the first that is missing. The title lookup runs last, so its nested
 * bind only happens once every other child has been found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the activity_scene_launch_time layout. The view under rl_title is bound as an
 * CommonTitleWithRightImageBinding.
 */
public final class SceneLaunchTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivTimeAllDaySelect;

  @NonNull
  public final ImageView ivTimeSelect;

  @NonNull
  public final LinearLayout llTotalDay;

  /**
   * Looked up by R.id.recyclerView; the separate repeat list uses R.id.recyclerView_repeat.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRepeat;

  @NonNull
  public final RelativeLayout rlTimeAllDay;

  @NonNull
  public final RelativeLayout rlTimeSelect;

  /**
   * Callers reach the title bar's views through this nested binding rather than through a View
   * field.
   */
  @NonNull
  public final CommonTitleWithRightImageBinding titleBar;

  /**
   * Stores the references with no checks; only bind guarantees each one was found in the layout.
   */
  public SceneLaunchTimeBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivTimeAllDaySelect, @NonNull ImageView ivTimeSelect,
      @NonNull LinearLayout llTotalDay, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewRepeat, @NonNull RelativeLayout rlTimeAllDay,
      @NonNull RelativeLayout rlTimeSelect, @NonNull CommonTitleWithRightImageBinding titleBar) {
    this.root = root;
    this.ivTimeAllDaySelect = ivTimeAllDaySelect;
    this.ivTimeSelect = ivTimeSelect;
    this.llTotalDay = llTotalDay;
    this.recyclerView = recyclerView;
    this.recyclerViewRepeat = recyclerViewRepeat;
    this.rlTimeAllDay = rlTimeAllDay;
    this.rlTimeSelect = rlTimeSelect;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SceneLaunchTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneLaunchTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params; the view is attached
    // explicitly below when requested.
    View root = inflater.inflate(R.layout.activity_scene_launch_time, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneLaunchTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.iv_time_all_day_select;
      ImageView ivTimeAllDaySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeAllDaySelect == null) {
        break missingId;
      }

      id = R.id.iv_time_select;
      ImageView ivTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSelect == null) {
        break missingId;
      }

      id = R.id.ll_total_day;
      LinearLayout llTotalDay = ViewBindings.findChildViewById(rootView, id);
      if (llTotalDay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_repeat;
      RecyclerView recyclerViewRepeat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRepeat == null) {
        break missingId;
      }

      id = R.id.rl_time_all_day;
      RelativeLayout rlTimeAllDay = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeAllDay == null) {
        break missingId;
      }

      id = R.id.rl_time_select;
      RelativeLayout rlTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeSelect == null) {
        break missingId;
      }

      // id is set before the lookup so that, if rl_title is absent, the exception names rl_title
      // rather than rl_time_select.
      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only reached after rl_title was found; the whole view is handed to the nested bind.
      CommonTitleWithRightImageBinding binding_titleBar = CommonTitleWithRightImageBinding.bind(titleBar);

      return new SceneLaunchTimeBinding((LinearLayout) rootView, ivTimeAllDaySelect, ivTimeSelect,
          llTotalDay, recyclerView, recyclerViewRepeat, rlTimeAllDay, rlTimeSelect,
          binding_titleBar);
    }
    // id names the view from the last assignment before the break, e.g. R.id.ll_total_day when
    // only that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
