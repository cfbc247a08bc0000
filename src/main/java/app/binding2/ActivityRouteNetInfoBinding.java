/*
 * Gives typed access to the views in the activity_route_net_info layout: two EditText fields, two
 * ImageViews, three TextViews and a wrapped title. Callers inflate the layout or give bind an
 * existing root. bind looks up eight ids in a fixed order, from et_net_name to tv_pwd_length_tip,
 * and builds the instance only when every one resolves. The first absent id stops the search and
 * is reported by resource name in a NullPointerException, so later ids are never checked.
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

public final class ActivityRouteNetInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * EditText from et_net_name.
   */
  @NonNull
  public final EditText etNetName;

  /**
   * EditText from et_net_pwd.
   */
  @NonNull
  public final EditText etNetPwd;

  @NonNull
  public final ImageView ivDeletePwd;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final CommonTitleBinding titleLayout;

  /**
   * TextView from tv_name_length_tip.
   */
  @NonNull
  public final TextView tvNameLengthTip;

  @NonNull
  public final TextView tvNext;

  /**
   * TextView from tv_pwd_length_tip; it is the last id bind checks.
   */
  @NonNull
  public final TextView tvPwdLengthTip;

  public ActivityRouteNetInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNetName, @NonNull EditText etNetPwd, @NonNull ImageView ivDeletePwd,
      @NonNull ImageView ivShowPwd, @NonNull CommonTitleBinding titleLayout,
      @NonNull TextView tvNameLengthTip, @NonNull TextView tvNext, @NonNull TextView tvPwdLengthTip) {
    this.rootView = rootView;
    this.etNetName = etNetName;
    this.etNetPwd = etNetPwd;
    this.ivDeletePwd = ivDeletePwd;
    this.ivShowPwd = ivShowPwd;
    this.titleLayout = titleLayout;
    this.tvNameLengthTip = tvNameLengthTip;
    this.tvNext = tvNext;
    this.tvPwdLengthTip = tvPwdLengthTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteNetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteNetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees the layout's own root; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.activity_route_net_info, parent, false);
    // A true attachToParent with a null parent fails here, because parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteNetInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in "id" for the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, so the id reported for a
      // failure is the earliest missing one in that order.
      id = R.id.et_net_name;
      EditText etNetName = ViewBindings.findChildViewById(rootView, id);
      if (etNetName == null) {
        break missingId;
      }

      id = R.id.et_net_pwd;
      EditText etNetPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNetPwd == null) {
        break missingId;
      }

      id = R.id.iv_delete_pwd;
      ImageView ivDeletePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePwd == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title wrapper is created before the three TextView lookups, so it is built even when
      // one of them is missing.
      CommonTitleBinding titleLayout = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_name_length_tip;
      TextView tvNameLengthTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLengthTip == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pwd_length_tip;
      TextView tvPwdLengthTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLengthTip == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast runs only after all eight lookups pass.
      return new ActivityRouteNetInfoBinding((LinearLayout) rootView, etNetName, etNetPwd,
          ivDeletePwd, ivShowPwd, titleLayout, tvNameLengthTip, tvNext, tvPwdLengthTip);
    }
    // Example: with et_net_pwd absent, the search stops at the second lookup, id holds et_net_pwd,
    // and the message names it in the form package:id/et_net_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
