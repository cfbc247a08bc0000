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

/**
 * Holds the views of fragment_multi_control. bind only builds one once every listed child is
 * present, so no field is ever null after construction.
 */
public final class MultiControlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout ll_empty_layout;

  @NonNull
  public final LinearLayout ll_list_layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tv_add_multi_control;

  @NonNull
  public final LinearLayout rootView;

  public MultiControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ll_empty_layout, @NonNull LinearLayout ll_list_layout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tv_add_multi_control) {
    this.rootView = rootView;
    this.ll_empty_layout = ll_empty_layout;
    this.ll_list_layout = ll_list_layout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tv_add_multi_control = tv_add_multi_control;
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
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching is done below instead, so attachToParent true with a null parent
    // fails at addView.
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
    // A null lookup breaks out to the throw below, with id still set to the view that failed. When
    // several are missing, only the first in this order is named.
    missingId: {
      id = R.id.ll_empty_layout;
      LinearLayout ll_empty_layout = ViewBindings.findChildViewById(rootView, id);
      if (ll_empty_layout == null) {
        break missingId;
      }

      id = R.id.ll_list_layout;
      LinearLayout ll_list_layout = ViewBindings.findChildViewById(rootView, id);
      if (ll_list_layout == null) {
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

      id = R.id.tv_add_multi_control;
      TextView tv_add_multi_control = ViewBindings.findChildViewById(rootView, id);
      if (tv_add_multi_control == null) {
        break missingId;
      }

      return new MultiControlBinding((LinearLayout) rootView, ll_empty_layout, ll_list_layout,
          recyclerView, refreshLayout, tv_add_multi_control);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
