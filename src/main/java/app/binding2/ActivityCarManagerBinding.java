/*
 * Gives typed access to the views in the activity_car_manager layout so callers don't have to look
 * up ids themselves. Callers either inflate the layout, which passes the new root on to bind, or
 * call bind on a root they already have. bind looks up each required child id in a fixed order and
 * builds the instance only if all of them are present. The first absent id stops the search and is
 * reported in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.CommonEmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCarManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonEmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds a CommonTitleBinding built from the view with id rl_title; this class has no direct
   * reference to that title view.
   */
  @NonNull
  public final CommonTitleBinding titleLayout;

  public ActivityCarManagerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonTitleBinding titleLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so the inflated layout's own
    // root reaches bind, not the parent; parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_car_manager, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarManagerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in "id" for the error below.
    int id;
    missingId: {
      id = R.id.empty_layout;
      CommonEmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleBinding titleLayout = CommonTitleBinding.bind(rlTitle);

      // rootView must be a LinearLayout; if it is not, the cast throws ClassCastException, and
      // only after every lookup has succeeded.
      return new ActivityCarManagerBinding((LinearLayout) rootView, emptyLayout, recyclerView,
          refreshLayout, titleLayout);
    }
    // For example, if empty_layout and recyclerView are found but refresh_layout is not, id still
    // holds refresh_layout and rl_title is never checked. The message then ends with the full name
    // in the form package:id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
