/*
 * Holds typed references to the views of the activity_resident_review layout, which has a
 * LinearLayout root. bind looks up an empty-state layout, a list, a refresh container and a title
 * child in that fixed order. The title child becomes a nested CommonTitleBinding. Any missing
 * required id makes bind throw instead of returning a binding. The inflate methods inflate the
 * layout and route its root through bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.CommonEmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ResidentReviewBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as the app's CommonEmptyLayout, so a child with this id but another class fails at the
   * lookup or its use rather than here.
   */
  public final CommonEmptyLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the nested binding made from the rl_title child, not the child view.
   */
  public final CommonTitleBinding rlTitle;

  public ResidentReviewBinding(LinearLayout rootView, CommonEmptyLayout emptyLayout,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, CommonTitleBinding rlTitle) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ResidentReviewBinding bind(View rootView) {
    // Declared outside the labelled block so the message after it can name the lookup that failed.
    int id;
    // Left early with the id of the first child view that is missing.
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
      // Runs only after the null check, so CommonTitleBinding.bind always gets the rl_title child.
      CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(rlTitle);

      // The LinearLayout cast runs only after all four children are found, so a wrong root type
      // surfaces as ClassCastException here.
      return new ResidentReviewBinding((LinearLayout) rootView, emptyLayout, recyclerView,
          refreshLayout, binding_rlTitle);
    }
    // For example, with refresh_layout absent, id holds R.id.refresh_layout; rl_title is never
    // looked up and CommonTitleBinding.bind never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ResidentReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false, then adds the root to parent only if asked, so bind always gets
   * the layout root.
   */
  public static ResidentReviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_resident_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
