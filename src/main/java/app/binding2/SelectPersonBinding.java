/*
 * Binds the person picker popup layout: a LinearLayout root with a list and cancel and OK text
 * views. inflate builds the tree from pop_select_person and passes it to bind, which finds the
 * three children in order and throws on the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectPersonBinding implements ViewBinding {
  /**
   * The popup root, returned by getRoot.
   */
  public final LinearLayout rootView;

  /**
   * Filled from the camelCase id recyclerView, which SceneAutoBinding also uses.
   */
  public final RecyclerView recyclerView;

  public final TextView cancelText;

  public final TextView okText;

  public SelectPersonBinding(LinearLayout rootView, RecyclerView recyclerView, TextView cancelText,
      TextView okText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.cancelText = cancelText;
    this.okText = okText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SelectPersonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectPersonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent only supplies LayoutParams; addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_select_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectPersonBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id always holds the id being tried, so a break reports that id; if tv_cancel is absent,
    // tv_ok is never looked up.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      // Casting the root after the lookups means a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SelectPersonBinding((LinearLayout) rootView, recyclerView, cancelText, okText);
    }
    // Only reached after a break; it names the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
