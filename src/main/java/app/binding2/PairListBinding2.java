/*
 * Binds the fragment_pair_list layout: a LinearLayout root with an empty-state LinearLayout, a
 * RecyclerView and a SmartRefreshLayout, each found by id. inflate builds the tree and passes its
 * root to bind. bind returns a binding only if all three views exist, and otherwise throws naming
 * the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PairListBinding2 implements ViewBinding {
  public final LinearLayout root;

  public final LinearLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public PairListBinding2(LinearLayout root, LinearLayout emptyLayout,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static PairListBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PairListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout params from
    // parent. Attaching happens in the next step, and only when asked.
    View root = inflater.inflate(R.layout.fragment_pair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PairListBinding2 bind(View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // The empty-state view uses id ll_empty and is typed LinearLayout here, unlike the
      // CommonEmptyLayout that RepairRecordBinding2 uses.
      id = R.id.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The lookup order is ll_empty, recyclerView, refresh_layout. Control reaches this return
      // only when all three are non-null.
      return new PairListBinding2((LinearLayout) rootView, emptyLayout, recyclerView, refreshLayout
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
