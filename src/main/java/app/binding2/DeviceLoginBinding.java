/*
 * Binds the activity_device_login layout: the account and password fields, their show icons, the
 * wifi views, the login texts and a nested title bar. inflate creates the view tree detached, adds
 * it to the parent only on request, then hands it to bind. bind checks its ids in a fixed order
 * and builds the binding only after all succeed. The title bar is bound by passing the rl_title
 * view to CommonTitleBinding.bind, so a title lacking one of its own children fails inside that
 * call, not through this method's labeled block.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeviceLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivShowAccount;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout llPasswordLogin;

  @NonNull
  public final RelativeLayout rlAccount;

  /**
   * A nested binding whose rootView and titleRoot are both the rl_title view, not the root of this
   * layout.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvDeviceLogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvWifiTips;

  public DeviceLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etPassword, @NonNull ImageView ivShowAccount,
      @NonNull ImageView ivShowPwd, @NonNull ImageView ivWifi,
      @NonNull LinearLayout llPasswordLogin, @NonNull RelativeLayout rlAccount,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView tvDeviceLogin,
      @NonNull TextView tvLogin, @NonNull TextView tvWifiTips) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivShowAccount = ivShowAccount;
    this.ivShowPwd = ivShowPwd;
    this.ivWifi = ivWifi;
    this.llPasswordLogin = llPasswordLogin;
    this.rlAccount = rlAccount;
    this.titleBar = titleBar;
    this.tvDeviceLogin = tvDeviceLogin;
    this.tvLogin = tvLogin;
    this.tvWifiTips = tvWifiTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; getRoot() then returns a view that is
    // not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; with attachToParent true and a null parent,
    // parent.addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent: with both
      // et_account and et_password missing, only et_account reaches the message.
      id = R.id.et_account;
      EditText etAccount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_show_account;
      ImageView ivShowAccount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowAccount == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ll_password_login;
      LinearLayout llPasswordLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPasswordLogin == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Kept as a plain View because its type is checked only by the cast inside
      // CommonTitleBinding.bind, which requires a RelativeLayout.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Not covered by the labeled block: if rl_title lacks, say, tv_title, the
      // NullPointerException thrown here names tv_title and ends this bind before tv_device_login
      // is checked.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_device_login;
      TextView tvDeviceLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLogin == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_wifi_tips;
      TextView tvWifiTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTips == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only now, after every lookup has succeeded, so a root of
      // another type fails with ClassCastException rather than a missing-id message.
      return new DeviceLoginBinding((LinearLayout) rootView, etAccount, etPassword, ivShowAccount,
          ivShowPwd, ivWifi, llPasswordLogin, rlAccount, titleBar, tvDeviceLogin, tvLogin,
          tvWifiTips);
    }
    // For example, a missing et_account is reported as com.elrenix.customer:id/et_account.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
