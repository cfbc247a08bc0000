/*
 * Gives typed access to the views in the activity_select_gateway layout: a LinearLayout for the
 * empty state, a RecyclerView and a wrapped title. bind checks ll_empty_layout, recyclerView and
 * rl_title in that order. It builds the instance only when all three are found, and otherwise
 * throws a NullPointerException naming the first missing id. The inflate overloads create the root
 * from that layout and pass it to bind.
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

public final class ActivitySelectGatewayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A plain LinearLayout, unlike the CommonEmptyLayout the car manager screen binds.
   */
  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBinding titleLayout;

  public ActivitySelectGatewayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleBinding titleLayout) {
    this.rootView = rootView;
    this.llEmptyLayout = llEmptyLayout;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the layout's root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_select_gateway, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGatewayBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in "id" for the error below.
    int id;
    missingId: {
      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The view under rl_title is kept only through this wrapper.
      CommonTitleBinding titleLayout = CommonTitleBinding.bind(rlTitle);

      // The cast requires the root to be a LinearLayout.
      return new ActivitySelectGatewayBinding((LinearLayout) rootView, llEmptyLayout, recyclerView,
          titleLayout);
    }
    // Example: if recyclerView is missing, id holds recyclerView and rl_title is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
