/*
 * Binds activtiy_real_name_info: a confirm control, an auth-status row and four text views, plus
 * the title area wrapped as a CommonTitleBinding. The inflate overloads build the tree, then bind
 * resolves seven ids in a fixed order and hands the results to the constructor. The first missing
 * id stops the work with a NullPointerException that names it. The fields are final, so the
 * instance stays tied to one inflated tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class RealNameInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a TextView, so any TextView subclass placed in the layout under btn_confirm binds
   * here, and callers see only TextView methods.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout llAuthStatus;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  public RealNameInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull LinearLayout llAuthStatus, @NonNull CommonTitleBinding titleBar,
      @NonNull TextView tvAuthStatus, @NonNull TextView tvCardNumber, @NonNull TextView tvName,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llAuthStatus = llAuthStatus;
    this.titleBar = titleBar;
    this.tvAuthStatus = tvAuthStatus;
    this.tvCardNumber = tvCardNumber;
    this.tvName = tvName;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealNameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealNameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view manually keeps bind working on the layout root. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activtiy_real_name_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealNameInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_auth_status;
      LinearLayout llAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (llAuthStatus == null) {
        break missingId;
      }

      // rl_title is also looked up by other bindings in this package. findChildViewById searches
      // only beneath this rootView, so it resolves to this layout's title area.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The nested binding is built before the remaining text views are checked. If tv_auth_status
      // is then missing, this titleBar is discarded when bind throws.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_auth_status;
      TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, and any other root type throws
      // ClassCastException.
      return new RealNameInfoBinding((LinearLayout) rootView, btnConfirm, llAuthStatus, titleBar,
          tvAuthStatus, tvCardNumber, tvName, tvSex);
    }
    // Only a break reaches this point. id still holds the first failed lookup, which
    // getResourceName renders as "package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
