/*
 * Binds the views of the forgot-password layout to typed final fields so callers can reach them
 * without repeated lookups. The two inflate methods build the tree from
 * R.layout.activity_forget_pwssword and hand its top view to bind. bind looks up twenty-four
 * children by id, casts each to its widget type, and passes them with the root to the constructor.
 * It stops at the first id it cannot find and throws a NullPointerException naming that id, so an
 * instance returned by bind has every field set. No state is kept besides these fields.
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

import com.elrenix.customer.R;
import com.elrenix.customer.widget.VerificationCodeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForgetPasswordBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it receives to LinearLayout, so the layout must
   * have a LinearLayout at its top.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etResetPwd;

  @NonNull
  public final EditText etResetPwdEnsure;

  /**
   * Filled from the lookup of R.id.icv, not from an id matching the field name.
   */
  @NonNull
  public final VerificationCodeView verificationCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView ivShowPwdReset;

  /**
   * bind sets this by casting rootView itself, not by a child lookup, so it is the same object as
   * root.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llReceiveMessage;

  @NonNull
  public final LinearLayout llResetPwd;

  @NonNull
  public final LinearLayout llResetSuccess;

  @NonNull
  public final LinearLayout llSendMsg;

  @NonNull
  public final TextView sendPhone;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvGotoLogin;

  @NonNull
  public final TextView tvLevelHigh;

  @NonNull
  public final TextView tvLevelLow;

  @NonNull
  public final TextView tvLevelMedium;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTipText;

  /**
   * Stores each argument as given, without checks. bind is the path that ensures the arguments are
   * non-null and of the right widget types, and it passes the same view as both rootView and
   * llRoot.
   */
  public ForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etResetPwd, @NonNull EditText etResetPwdEnsure,
      @NonNull VerificationCodeView verificationCode, @NonNull ImageView ivBack,
      @NonNull ImageView ivShowPwd, @NonNull ImageView ivShowPwdReset,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llReceiveMessage, @NonNull LinearLayout llResetPwd,
      @NonNull LinearLayout llResetSuccess, @NonNull LinearLayout llSendMsg,
      @NonNull TextView sendPhone, @NonNull TextView tvCountdown, @NonNull TextView tvGotoLogin,
      @NonNull TextView tvLevelHigh, @NonNull TextView tvLevelLow, @NonNull TextView tvLevelMedium,
      @NonNull TextView tvNext, @NonNull TextView tvPhone, @NonNull TextView tvSend,
      @NonNull TextView tvSendMsg, @NonNull TextView tvSubmit, @NonNull TextView tvTipText) {
    this.root = rootView;
    this.etPhone = etPhone;
    this.etResetPwd = etResetPwd;
    this.etResetPwdEnsure = etResetPwdEnsure;
    this.verificationCode = verificationCode;
    this.ivBack = ivBack;
    this.ivShowPwd = ivShowPwd;
    this.ivShowPwdReset = ivShowPwdReset;
    this.llRoot = llRoot;
    this.llPhone = llPhone;
    this.llReceiveMessage = llReceiveMessage;
    this.llResetPwd = llResetPwd;
    this.llResetSuccess = llResetSuccess;
    this.llSendMsg = llSendMsg;
    this.sendPhone = sendPhone;
    this.tvCountdown = tvCountdown;
    this.tvGotoLogin = tvGotoLogin;
    this.tvLevelHigh = tvLevelHigh;
    this.tvLevelLow = tvLevelLow;
    this.tvLevelMedium = tvLevelMedium;
    this.tvNext = tvNext;
    this.tvPhone = tvPhone;
    this.tvSend = tvSend;
    this.tvSendMsg = tvSendMsg;
    this.tvSubmit = tvSubmit;
    this.tvTipText = tvTipText;
  }

  /**
   * Overrides the ViewBinding method and returns the stored root field itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so root-level layout attributes from the XML get no container to
   * resolve against and nothing is attached. The caller places getRoot() itself.
   */
  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false even when attachToParent is true, so parent
   * only supplies layout parameters for the root. Attaching is done by the explicit addView, which
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget_pwssword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up the children in the fixed order below and stops at the first one missing; later ids
   * are not checked at all. Each cast assumes the layout declares that id with a compatible type.
   * A mismatch throws ClassCastException, which is not turned into the missing-view message.
   */
  @NonNull
  public static ForgetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed, and the only other
    // exit is the return at its end. Reaching the code after the block therefore means a view was
    // missing. For example, if et_phone is found but et_reset_pwd is not, id equals
    // R.id.et_reset_pwd when the break fires.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_reset_pwd;
      EditText etResetPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etResetPwd == null) {
        break missingId;
      }

      id = R.id.et_reset_pwd_ensure;
      EditText etResetPwdEnsure = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etResetPwdEnsure == null) {
        break missingId;
      }

      id = R.id.icv;
      // A view of any class other than VerificationCodeView or its subclasses under R.id.icv makes
      // this cast throw ClassCastException.
      VerificationCodeView verificationCode = (VerificationCodeView) ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd_reset;
      ImageView ivShowPwdReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwdReset == null) {
        break missingId;
      }

      // No lookup happens here; the top view itself is used. If the root is not a LinearLayout,
      // this cast throws ClassCastException rather than the missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_phone;
      LinearLayout llPhone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_receive_message;
      LinearLayout llReceiveMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReceiveMessage == null) {
        break missingId;
      }

      id = R.id.ll_reset_pwd;
      LinearLayout llResetPwd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResetPwd == null) {
        break missingId;
      }

      id = R.id.ll_reset_success;
      LinearLayout llResetSuccess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResetSuccess == null) {
        break missingId;
      }

      id = R.id.ll_send_msg;
      LinearLayout llSendMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSendMsg == null) {
        break missingId;
      }

      id = R.id.send_phone;
      TextView sendPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendPhone == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_goto_login;
      TextView tvGotoLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGotoLogin == null) {
        break missingId;
      }

      id = R.id.tv_level_high;
      TextView tvLevelHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelHigh == null) {
        break missingId;
      }

      id = R.id.tv_level_low;
      TextView tvLevelLow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLow == null) {
        break missingId;
      }

      id = R.id.tv_level_medium;
      TextView tvLevelMedium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMedium == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      TextView tvSendMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      TextView tvTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      // The first argument repeats the cast of rootView, so root and llRoot end up as the same
      // object.
      return new ForgetPasswordBinding((LinearLayout) rootView, etPhone, etResetPwd,
          etResetPwdEnsure, verificationCode, ivBack, ivShowPwd, ivShowPwdReset, llRoot, llPhone,
          llReceiveMessage, llResetPwd, llResetSuccess, llSendMsg, sendPhone, tvCountdown,
          tvGotoLogin, tvLevelHigh, tvLevelLow, tvLevelMedium, tvNext, tvPhone, tvSend, tvSendMsg,
          tvSubmit, tvTipText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. In the example above it ends in id/et_reset_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always reported as a NullPointerException carrying that name, and no
    // partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
