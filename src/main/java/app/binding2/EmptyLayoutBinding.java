/*
 * Binds the common_empty_layout layout, a LinearLayout root holding a button text, an image and a
 * message text, found by id in that order. inflate makes the tree, and bind checks that all three
 * exist before building the binding. Otherwise bind throws a NullPointerException that names the
 * first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyLayoutBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView btnText;

  public final ImageView emptyImage;

  public final TextView emptyText;

  public EmptyLayoutBinding(LinearLayout root, TextView btnText, ImageView emptyImage,
      TextView emptyText) {
    this.root = root;
    this.btnText = btnText;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static EmptyLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true and a null parent, parent.addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.common_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyLayoutBinding bind(View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout with another root type fails
      // here with ClassCastException.
      return new EmptyLayoutBinding((LinearLayout) rootView, btnText, emptyImage, emptyText);
    }
    // Control reaches this point only through a break, so id is the id of the lookup that returned
    // null. getResourceName gives its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
