/*
 * Binds the pop_sensor_select layout: a LinearLayout root with a ConstraintLayout, a plain View
 * and a RecyclerView. inflate creates the tree and passes its root to bind. bind makes three
 * lookups in order and either returns a binding or throws naming the first missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class SensorSelectPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, so the lookup accepts any view class carrying the empty ID. Callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public SensorSelectPopBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned root is the layout's own LinearLayout and not parent.
    // Adding it to parent is a separate step.
    View root = inflater.inflate(R.layout.pop_sensor_select, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorSelectPopBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so on a break it names the view that was not found. For
    // example, a missing recyclerView is reported after cl_content and empty are found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.cl_content);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty;
      View emptyView = ViewBindings.findChildViewById(rootView, R.id.empty);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast to LinearLayout. A layout whose root is another type fails here with a
      // ClassCastException.
      return new SensorSelectPopBinding((LinearLayout) rootView, contentLayout, emptyView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
