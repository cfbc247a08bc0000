/*
 * Holds direct references to the views of the activity_setup layout: three TextViews and the
 * included title bar as a CommonTitleBinding. The inflate overloads create the hierarchy and call
 * bind, which resolves four ids beneath a RelativeLayout root and, on the first one missing,
 * throws an exception naming that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class SetupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelAuthorityText;

  @NonNull
  public final TextView setupApplicationText;

  @NonNull
  public final TextView setupDurationText;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * The title-bar binding comes second and the three TextViews follow in bind's order; swapping
   * two TextView arguments would compile but wire the wrong views.
   */
  public SetupBinding(@NonNull RelativeLayout rootView, @NonNull CommonTitleBinding titleBar,
      @NonNull TextView cancelAuthorityText, @NonNull TextView setupApplicationText,
      @NonNull TextView setupDurationText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.cancelAuthorityText = cancelAuthorityText;
    this.setupApplicationText = setupApplicationText;
    this.setupDurationText = setupDurationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it; false
    // here keeps the returned view the root itself.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and is reported by id.
    int id;
    missingId: {
      // rl_title is checked first, so a layout missing both it and a text view reports rl_title.
      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // CommonTitleBinding binds the included title bar's own children from the view found under
      // rl_title.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      // If tv_cancel_authority is absent, id holds R.id.tv_cancel_authority at the break, and the
      // message ends in id/tv_cancel_authority.
      id = R.id.tv_cancel_authority;
      TextView cancelAuthorityText = ViewBindings.findChildViewById(rootView, id);
      if (cancelAuthorityText == null) {
        break missingId;
      }

      id = R.id.tv_setup_application;
      TextView setupApplicationText = ViewBindings.findChildViewById(rootView, id);
      if (setupApplicationText == null) {
        break missingId;
      }

      id = R.id.tv_setup_duration;
      TextView setupDurationText = ViewBindings.findChildViewById(rootView, id);
      if (setupDurationText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException here.
      return new SetupBinding((RelativeLayout) rootView, binding_titleBar, cancelAuthorityText,
          setupApplicationText, setupDurationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
