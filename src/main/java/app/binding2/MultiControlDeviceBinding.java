/*
 * Wraps a LinearLayout that holds an empty-state view and a RecyclerView. The inflate methods
 * produce that layout and pass its root to bind. Bind needs both children and throws, naming the
 * first absent id, if either is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.CommonEmptyLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiControlDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This is a custom widget class from the app. The layout must use exactly this type under the
   * empty_layout id.
   */
  @NonNull
  public final CommonEmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public MultiControlDeviceBinding(@NonNull LinearLayout root,
      @NonNull CommonEmptyLayout emptyLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultiControlDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates a detached view with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiControlDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is done by hand. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_multi_control_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiControlDeviceBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.empty_layout;
      CommonEmptyLayout emptyLayout = (CommonEmptyLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // This is reached only when empty_layout was found. If both views are absent, the message
      // names empty_layout, not recyclerView.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is only cast, never looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MultiControlDeviceBinding((LinearLayout) rootView, emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
