/*
 * Wraps a list screen with a LinearLayout root holding a title bar, a search view, a select-all
 * row with its icon, a refresh layout, a RecyclerView and an empty-state view. The inflate methods
 * inflate the layout and hand its root to bind. Bind looks up seven children in a fixed order and
 * fails on the first absent one. Once built, the binding only exposes the views; showing the list
 * or the empty view is left to the caller.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.CommonEmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GeneralAuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This is a custom widget type from the app, so the layout must declare exactly this class, or
   * the cast in bind fails.
   */
  @NonNull
  public final CommonEmptyLayout emptyLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llAllSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * This is the appcompat SearchView. A layout that used the framework android.widget.SearchView
   * under this id would throw ClassCastException in bind.
   */
  @NonNull
  public final SearchView searchView;

  public GeneralAuthBinding(@NonNull LinearLayout root, @NonNull CommonEmptyLayout emptyLayout,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llAllSelect,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonTitleBinding titleBar, @NonNull SearchView searchView) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.ivSelect = ivSelect;
    this.llAllSelect = llAllSelect;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GeneralAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here. Attaching happens below with addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_general_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralAuthBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // This is the first of seven lookups. If it fails, nothing else is checked and the message
      // names empty_layout.
      CommonEmptyLayout emptyLayout = (CommonEmptyLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_all_select;
      LinearLayout llAllSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAllSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The refresh layout and the RecyclerView are found separately under the root. Bind does not
      // check how they are nested.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title binding is built before searchView is checked. A missing search view therefore
      // still throws, but only after this nested bind has already run.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(titleView);

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new GeneralAuthBinding((LinearLayout) rootView, emptyLayout, ivSelect, llAllSelect,
          recyclerView, refreshLayout, titleBar, searchView);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
