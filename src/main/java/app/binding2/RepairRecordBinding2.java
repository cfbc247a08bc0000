/*
 * Binds the fragment_repair_record layout. bind finds a CommonEmptyLayout, a RecyclerView and a
 * SmartRefreshLayout below the LinearLayout root, in that order, and builds the binding once all
 * three are present. inflate creates the tree and hands its root to bind, so a missing view fails
 * the same way on either path.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.CommonEmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RepairRecordBinding2 implements ViewBinding {
  public final LinearLayout root;

  public final CommonEmptyLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public RepairRecordBinding2(LinearLayout root, CommonEmptyLayout emptyLayout,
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

  public static RepairRecordBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RepairRecordBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_repair_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RepairRecordBinding2 bind(View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // The lookup result is cast to CommonEmptyLayout. An empty_layout view of a different class
      // throws ClassCastException rather than reaching the null check.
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

      return new RepairRecordBinding2((LinearLayout) rootView, emptyLayout, recyclerView,
          refreshLayout);
    }
    // Runs only after a break. The message carries the package:id/name form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
