/*
 * Binds the activity_h5_detail layout. bind finds the title bar and a SafeWebView under the
 * LinearLayout root, and wraps the title bar in TitleBarBinding from the binding3 package rather
 * than CommonTitleBinding. inflate creates the tree and hands it to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elrenix.commonmodule.widget.SafeWebView;
import com.elrenix.customer.R;

import app.binding3.TitleBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class H5DetailBinding implements ViewBinding {
  public final LinearLayout root;

  public final TitleBarBinding titleBar;

  public final SafeWebView safeWebView;

  public H5DetailBinding(LinearLayout root, TitleBarBinding titleBar,
      SafeWebView safeWebView) {
    this.root = root;
    this.titleBar = titleBar;
    this.safeWebView = safeWebView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static H5DetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static H5DetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_h5_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static H5DetailBinding bind(View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs before the web view lookup, so the title bar is wrapped even if the web view is
      // missing and the outer bind later throws.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // findChildViewById infers its return type from the variable. A view with this id that is
      // not a SafeWebView therefore causes ClassCastException rather than a null.
      id = R.id.safeWebView;
      SafeWebView safeWebView = ViewBindings.findChildViewById(rootView, id);
      if (safeWebView == null) {
        break missingId;
      }

      return new H5DetailBinding((LinearLayout) rootView, binding_titleBar, safeWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
