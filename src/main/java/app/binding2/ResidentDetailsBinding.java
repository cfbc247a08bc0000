/*
 * Binds the activity_resident_details layout to thirteen typed child references plus its
 * LinearLayout root; inflate builds the tree and passes its root to bind. bind fetches the
 * children one at a time in a fixed order: two action buttons, three inner layouts, a list, the
 * title bar and six text views. It builds the holder only once all are found. The title bar found
 * under rl_title is turned into a nested CommonTitleBinding. The first absent child stops the
 * search and is named in a NullPointerException, so later children are never looked up.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class ResidentDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnApprove;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final LinearLayout llApplyTime;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final LinearLayout llUpdateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUpdateStatus;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Takes references that are already resolved. bind is the usual way to obtain them, since it
   * checks each one before calling this.
   */
  public ResidentDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnApprove,
      @NonNull TextView btnReject, @NonNull LinearLayout llApplyTime,
      @NonNull LinearLayout llBtnLayout, @NonNull LinearLayout llUpdateLayout,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitleBinding titleBar,
      @NonNull TextView tvApplyTime, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvType, @NonNull TextView tvUpdateStatus, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnReject = btnReject;
    this.llApplyTime = llApplyTime;
    this.llBtnLayout = llBtnLayout;
    this.llUpdateLayout = llUpdateLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvApplyTime = tvApplyTime;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvUpdateStatus = tvUpdateStatus;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResidentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the view joins it below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_resident_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_approve;
      TextView btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.ll_apply_time;
      LinearLayout llApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (llApplyTime == null) {
        break missingId;
      }

      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      // The lookup uses the id ll_update_layour as it stands, which differs from the field name
      // llUpdateLayout. The layout must declare that exact id for this lookup to succeed.
      id = R.id.ll_update_layour;
      LinearLayout llUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateLayout == null) {
        break missingId;
      }

      // This layout's list uses recycler_view, while the other bindings here use recyclerView, so
      // the two are separate resource ids.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Reached only after the rl_title view was found, so CommonTitleBinding.bind never receives
      // null.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_apply_time;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_update_status;
      TextView tvUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so all fourteen constructor arguments are
      // non-null, matching the @NonNull fields.
      return new ResidentDetailsBinding((LinearLayout) rootView, btnApprove, btnReject, llApplyTime,
          llBtnLayout, llUpdateLayout, recyclerView, binding_titleBar, tvApplyTime, tvName,
          tvStatus, tvType, tvUpdateStatus, tvUpdateTime);
    }
    // At this point id is the last one tried. For example, if tv_name is absent, the search ends
    // there and tv_status, tv_type and the update fields are never checked; the message names
    // tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
