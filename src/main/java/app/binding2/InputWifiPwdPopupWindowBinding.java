/*
 * Binds the input_wifi_pwd_popup_window layout, whose root is a LinearLayout, to typed references
 * for its buttons, text field, delete icon, title and tip. inflate builds the view tree and hands
 * its root to bind. bind checks each required child in turn and builds the holder only when all
 * are found. Unlike the other lookups, layout is the root itself, so layout and rootView refer to
 * the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class InputWifiPwdPopupWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvWifiTip;

  public InputWifiPwdPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull EditText editContent,
      @NonNull ImageView ivDelete, @NonNull LinearLayout layout, @NonNull TextView title,
      @NonNull TextView tvWifiTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editContent = editContent;
    this.ivDelete = ivDelete;
    this.layout = layout;
    this.title = title;
    this.tvWifiTip = tvWifiTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputWifiPwdPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputWifiPwdPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.input_wifi_pwd_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputWifiPwdPopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // This is taken straight from the root rather than searched for, so it cannot be missing and
      // sets no id. A root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      // The title id comes from androidx.media's R class instead of the app's, so the layout's
      // title view must carry that id for the lookup to succeed.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_wifi_tip;
      TextView tvWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTip == null) {
        break missingId;
      }

      return new InputWifiPwdPopupWindowBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          editContent, ivDelete, layout, title, tvWifiTip);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
