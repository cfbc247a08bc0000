/*
 * Binds the group_light layout: two ImageViews, two inner LinearLayouts, two RelativeLayouts and
 * five TextViews below a LinearLayout root. inflate produces the tree and calls bind, which checks
 * every required child in a fixed order and returns only when all eleven looked-up views exist.
 * The card is not searched for by id but taken from the root itself. The returned object keeps no
 * state beyond its final view references.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

/**
 * Holds the views of group_light. layoutCard and rootView refer to the same LinearLayout.
 */
public final class GroupLightBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivCloseStatus;

  public final ImageView ivOpenStatus;

  /**
   * Unlike the other fields, this one is never searched for by id, so it cannot trigger the
   * missing-view exception; it exists only if the root cast succeeds.
   */
  public final LinearLayout layoutCard;

  public final LinearLayout llLightClose;

  public final LinearLayout llLightOpen;

  public final RelativeLayout rlClose;

  public final RelativeLayout rlOpen;

  public final TextView tvClose;

  public final TextView tvOpen;

  public final TextView tvLightCloseFlag;

  public final TextView tvLightOpenFlag;

  public final TextView tvTitle;

  public GroupLightBinding(LinearLayout rootView, ImageView ivCloseStatus,
      ImageView ivOpenStatus, LinearLayout layoutCard, LinearLayout llLightClose,
      LinearLayout llLightOpen, RelativeLayout rlClose, RelativeLayout rlOpen,
      TextView tvClose, TextView tvOpen, TextView tvLightCloseFlag,
      TextView tvLightOpenFlag, TextView tvTitle) {
    this.rootView = rootView;
    this.ivCloseStatus = ivCloseStatus;
    this.ivOpenStatus = ivOpenStatus;
    this.layoutCard = layoutCard;
    this.llLightClose = llLightClose;
    this.llLightOpen = llLightOpen;
    this.rlClose = rlClose;
    this.rlOpen = rlOpen;
    this.tvClose = tvClose;
    this.tvOpen = tvOpen;
    this.tvLightCloseFlag = tvLightCloseFlag;
    this.tvLightOpenFlag = tvLightOpenFlag;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GroupLightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupLightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false. A true value with a null
    // parent therefore throws at addView rather than in the inflater.
    View root = inflater.inflate(R.layout.group_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks decides which id is reported when several are missing. With both
   * iv_light_all_close and tv_light_title absent, only iv_light_all_close appears in the message,
   * because the first null breaks out.
   */
  public static GroupLightBinding bind(View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_light_all_close;
      ImageView ivCloseStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseStatus == null) {
        break missingId;
      }

      id = R.id.iv_light_all_open;
      ImageView ivOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenStatus == null) {
        break missingId;
      }

      // If iv_light_all_close or iv_light_all_open is missing, the NullPointerException comes
      // first. Otherwise a root that is not a LinearLayout fails here with ClassCastException
      // before the later lookups run.
      LinearLayout layoutCard = (LinearLayout) rootView;

      id = R.id.ll_light_close;
      LinearLayout llLightClose = ViewBindings.findChildViewById(rootView, id);
      if (llLightClose == null) {
        break missingId;
      }

      id = R.id.ll_light_open;
      LinearLayout llLightOpen = ViewBindings.findChildViewById(rootView, id);
      if (llLightOpen == null) {
        break missingId;
      }

      id = R.id.rl_light_all_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_light_all_open;
      RelativeLayout rlOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlOpen == null) {
        break missingId;
      }

      id = R.id.tv_light_all_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_light_all_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_light_close_flag;
      TextView tvLightCloseFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvLightCloseFlag == null) {
        break missingId;
      }

      id = R.id.tv_light_open_flag;
      TextView tvLightOpenFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvLightOpenFlag == null) {
        break missingId;
      }

      id = R.id.tv_light_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast repeats the one on layoutCard, so both fields hold one object; changing the root
      // type means changing both casts and both field types together.
      return new GroupLightBinding((LinearLayout) rootView, ivCloseStatus, ivOpenStatus,
          layoutCard, llLightClose, llLightOpen, rlClose, rlOpen, tvClose,
          tvOpen, tvLightCloseFlag, tvLightOpenFlag, tvTitle);
    }
    // id still holds whichever lookup failed. For example, when the title alone is absent,
    // getResourceName turns it into a name ending in id/tv_light_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
