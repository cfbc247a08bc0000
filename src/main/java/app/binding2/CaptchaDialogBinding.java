/*
 * Wraps the dialog_captcha layout so callers reach its entry field, image and two text views as
 * typed fields instead of repeated findViewById calls. Either inflate overload builds the view
 * tree and hands it to bind, which resolves every child by id and stops at the first one absent.
 * bind can also be used alone on a tree inflated elsewhere. The resulting object only holds
 * references and does no work after construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class CaptchaDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText etCaptcha;

  public final ImageView ivCaptcha;

  public final TextView tvCancel;

  public final TextView tvOk;

  public CaptchaDialogBinding(LinearLayout rootView, EditText etCaptcha, ImageView ivCaptcha,
      TextView tvCancel, TextView tvOk) {
    this.rootView = rootView;
    this.etCaptcha = etCaptcha;
    this.ivCaptcha = ivCaptcha;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CaptchaDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CaptchaDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root. Attaching is then done by hand, so passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CaptchaDialogBinding bind(View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A different root type throws
      // ClassCastException here, and only after all four children were found.
      return new CaptchaDialogBinding((LinearLayout) rootView, etCaptcha, ivCaptcha, tvCancel,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
