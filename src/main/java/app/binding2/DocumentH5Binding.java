/*
 * Inflates or wraps the activity_document_h5 view tree and exposes its title bar and SafeWebView
 * as final fields. Both inflate overloads end in bind, which looks up each required child by id in
 * a fixed order, builds a nested CommonTitleBinding from the rl_title view, and throws
 * NullPointerException naming the first id it cannot find. The constructor only stores references
 * and checks nothing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.commonmodule.widget.SafeWebView;
import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the activity_document_h5 layout: a nested CommonTitleBinding and a
 * SafeWebView.
 */
public final class DocumentH5Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final SafeWebView safeWebView;

  public DocumentH5Binding(@NonNull LinearLayout root, @NonNull CommonTitleBinding titleBar,
      @NonNull SafeWebView safeWebView) {
    this.root = root;
    this.titleBar = titleBar;
    this.safeWebView = safeWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DocumentH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching happens next, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_document_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentH5Binding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.safeWebView;
      SafeWebView safeWebView = ViewBindings.findChildViewById(rootView, id);
      if (safeWebView == null) {
        break missingId;
      }

      return new DocumentH5Binding((LinearLayout) rootView, binding_titleBar, safeWebView);
    }
    // id is assigned before each lookup, so after a break it holds the id that failed, e.g.
    // R.id.safeWebView when only the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
