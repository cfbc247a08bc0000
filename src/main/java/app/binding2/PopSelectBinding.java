/*
 * Binds the pop_select layout, a LinearLayout root holding one RecyclerView. inflate builds the
 * tree and bind looks up the list by id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopSelectBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView recyclerView;

  public PopSelectBinding(LinearLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static PopSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to find, no labeled block is used. The miss is checked inline, and the
   * exception names the recyclerView id through getResourceName.
   */
  public static PopSelectBinding bind(View rootView) {
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only with a non-null list. The root cast throws ClassCastException if the layout
    // root is not a LinearLayout.
    return new PopSelectBinding((LinearLayout) rootView, recyclerView);
  }
}
