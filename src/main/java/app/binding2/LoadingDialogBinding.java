/*
 * Binds the loading dialog layout, a RelativeLayout holding a progress bar and a text view.
 * inflate builds the tree from common_loading_dialog and passes it to bind, which finds both
 * children by id and fails on the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingDialogBinding implements ViewBinding {
  /**
   * The dialog root, returned by getRoot.
   */
  public final RelativeLayout rootView;

  public final ProgressBar loadingView;

  public final TextView contentText;

  public LoadingDialogBinding(RelativeLayout rootView, ProgressBar loadingView,
      TextView contentText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentText = contentText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LoadingDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_loading_dialog, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingDialogBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // If loading_view is missing, id still holds it when the block is left, so tv_content is never
    // checked.
    missingId: {
      id = R.id.loading_view;
      ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new LoadingDialogBinding((RelativeLayout) rootView, loadingView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
