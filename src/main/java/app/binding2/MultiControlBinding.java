/*
 * Wraps the fragment_multi_control layout, a LinearLayout root with two LinearLayout sections, a
 * RecyclerView, a SmartRefreshLayout and a text view. Both inflate overloads pass the new root to
 * bind. bind looks up all five children in order and throws with the first missing ID's name
 * rather than returning a partial binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiControlBinding implements ViewBinding {
  /**
   * Both this and llListLayout must exist in the layout for bind to succeed; their visibility is
   * not set here.
   */
  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final LinearLayout llListLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAddMultiControl;

  @NonNull
  public final LinearLayout rootView;

  public MultiControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyLayout, @NonNull LinearLayout llListLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvAddMultiControl) {
    this.rootView = rootView;
    this.llEmptyLayout = llEmptyLayout;
    this.llListLayout = llListLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAddMultiControl = tvAddMultiControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_multi_control with attachToRoot false. Attaching is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_multi_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiControlBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_list_layout;
      LinearLayout llListLayout = ViewBindings.findChildViewById(rootView, id);
      if (llListLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ID refresh_layout maps to the camel-case field refreshLayout, while recyclerView keeps
      // its ID spelling.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_multi_control;
      TextView tvAddMultiControl = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMultiControl == null) {
        break missingId;
      }

      // This is reached only after all five lookups returned non-null. The cast requires the root
      // to be a LinearLayout.
      return new MultiControlBinding((LinearLayout) rootView, llEmptyLayout, llListLayout,
          recyclerView, refreshLayout, tvAddMultiControl);
    }
    // id names the lookup that failed; for example, it is tv_add_multi_control when the first four
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
