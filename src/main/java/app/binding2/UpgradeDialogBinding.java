/*
 * Wraps a LinearLayout dialog body with cancel and upgrade texts, a ProgressBar and four texts for
 * state, update info, update tip and version. Both inflate methods inflate the layout and call
 * bind. Bind looks up all seven children in a fixed order and throws, naming the first absent id,
 * so a returned instance has every view set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpgradeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This is declared as a TextView, not a Button, so the layout may use any TextView subclass
   * under btn_cancel.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpgrade;

  /**
   * This is the only non-text child. Its cast in bind requires a ProgressBar or one of its
   * subclasses.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvUpdateTip;

  @NonNull
  public final TextView tvVersion;

  public UpgradeDialogBinding(@NonNull LinearLayout root, @NonNull TextView btnCancel,
      @NonNull TextView btnUpgrade, @NonNull ProgressBar progressBar, @NonNull TextView tvState,
      @NonNull TextView tvUpdateInfo, @NonNull TextView tvUpdateTip, @NonNull TextView tvVersion) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.progressBar = progressBar;
    this.tvState = tvState;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvUpdateTip = tvUpdateTip;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is detached and has no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.app_upgrade_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The two buttons are checked before the progress bar and the texts. A missing btn_cancel
      // hides any later absent ids from the message.
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      TextView btnUpgrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The cast throws ClassCastException if the layout places a different widget type under
      // progress_bar.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_state;
      // The four texts are looked up in the order tv_state, tv_update_info, tv_update_tip,
      // tv_version.
      TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView tvUpdateTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTip == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Six of the seven child arguments are TextViews. A swap among them compiles, so their order
      // must match the constructor's parameters.
      return new UpgradeDialogBinding((LinearLayout) rootView, btnCancel, btnUpgrade, progressBar,
          tvState, tvUpdateInfo, tvUpdateTip, tvVersion);
    }
    // Example: if tv_update_tip is the first absent view, the message ends with a name of the form
    // package:id/tv_update_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
