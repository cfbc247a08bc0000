/*
 * Binds the pop_scene_icon_select layout: a LinearLayout root with a RecyclerView, a cancel text
 * and a title text, looked up by id in that order. inflate builds the tree and passes the root to
 * bind. bind returns the binding only if all three are found, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class PopSceneIconSelectBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView recyclerView;

  public final TextView tvCancel;

  public final TextView tvTitle;

  public PopSceneIconSelectBinding(LinearLayout root, RecyclerView recyclerView,
      TextView tvCancel, TextView tvTitle) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static PopSceneIconSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopSceneIconSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is created detached. parent only supplies layout params, and is used for addView
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_scene_icon_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopSceneIconSelectBinding bind(View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout.
      return new PopSceneIconSelectBinding((LinearLayout) rootView, recyclerView, tvCancel,
          tvTitle);
    }
    // id still holds the last id assigned before the break, such as R.id.tv_cancel if the list was
    // found but the cancel text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
