/*
 * Binds the fragment_add_device_type layout. inflate builds the tree, and bind finds the product
 * row, the refresh layout, the list and the included title bar before the constructor stores them
 * in final fields. The title bar is kept as its own CommonTitleWithRightImageBinding rather than
 * as a raw view, so its children are reached through titleBar.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AddDeviceTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rightRecyclerView;

  @NonNull
  public final CommonTitleWithRightImageBinding titleBar;

  public AddDeviceTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llProduct,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rightRecyclerView,
      @NonNull CommonTitleWithRightImageBinding titleBar) {
    this.rootView = rootView;
    this.llProduct = llProduct;
    this.refreshLayout = refreshLayout;
    this.rightRecyclerView = rightRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. The root is added only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_add_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This id is read from the com.king.zxing R class, not the app's, so the lookup succeeds
      // only if that constant matches the id on the list in this layout.
      id = com.king.zxing.R.id.right;
      RecyclerView rightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rightRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // The included layout's root is found as a plain View; its own children are resolved by the
      // nested bind on the next step.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Any
      // exception it throws propagates out of this method unchanged.
      CommonTitleWithRightImageBinding binding_titleBar = CommonTitleWithRightImageBinding.bind(titleBar);

      // The cast requires the layout root to be a LinearLayout.
      return new AddDeviceTypeBinding((LinearLayout) rootView, llProduct, refreshLayout,
          rightRecyclerView, binding_titleBar);
    }
    // Reached only after a break, with id still holding the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
