/*
 * Binds the real-name entry layout to typed fields: a confirm TextView, the identity-number
 * EditText, two LinearLayout rows, the identity-name TextView and a nested CommonTitleBinding for
 * the title bar. inflate builds R.layout.activtiy_real_name_input and passes its top view to bind.
 * bind looks the children up in order, throws a NullPointerException naming the first id not
 * found, and otherwise calls the constructor with the root cast to LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RealNameInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etIdentityNumber;

  @NonNull
  public final LinearLayout llIdentityName;

  @NonNull
  public final LinearLayout llIdentityNumber;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvIdentityName;

  /**
   * Stores references only. bind is what ensures they all come from one view tree whose root is a
   * LinearLayout.
   */
  public RealNameInputBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText etIdentityNumber, @NonNull LinearLayout llIdentityName,
      @NonNull LinearLayout llIdentityNumber, @NonNull CommonTitleBinding titleBar,
      @NonNull TextView tvIdentityName) {
    this.root = rootView;
    this.btnConfirm = btnConfirm;
    this.etIdentityNumber = etIdentityNumber;
    this.llIdentityName = llIdentityName;
    this.llIdentityNumber = llIdentityNumber;
    this.titleBar = titleBar;
    this.tvIdentityName = tvIdentityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RealNameInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The root is added by addView after inflation
   * and before bind, so a failed bind still leaves it attached.
   */
  @NonNull
  public static RealNameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activtiy_real_name_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btn_confirm is looked up as a TextView, so any TextView subclass, such as a Button, satisfies
   * it. A non-TextView there throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static RealNameInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_identity_number;
      EditText etIdentityNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etIdentityNumber == null) {
        break missingId;
      }

      id = R.id.ll_identity_name;
      LinearLayout llIdentityName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIdentityName == null) {
        break missingId;
      }

      id = R.id.ll_identity_number;
      LinearLayout llIdentityNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIdentityNumber == null) {
        break missingId;
      }

      // Fetched as a plain View, so no cast applies. Exceptions from CommonTitleBinding.bind are not
      // reported through id.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title bar is bound before tv_identity_name is checked, so a failure inside it is
      // thrown ahead of a missing tv_identity_name.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_identity_name;
      TextView tvIdentityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityName == null) {
        break missingId;
      }

      return new RealNameInputBinding((LinearLayout) rootView, btnConfirm, etIdentityNumber,
          llIdentityName, llIdentityNumber, titleBar, tvIdentityName);
    }
    // This is reached only through a break, with id naming the failed lookup, which
    // getResourceName turns into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
