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
 * Holds the views of group_light. llLight and rootView refer to the same LinearLayout.
 */
public final class GroupLightBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivLightAllClose;

  public final ImageView ivLightAllOpen;

  public final LinearLayout llLight;

  public final LinearLayout llLightClose;

  public final LinearLayout llLightOpen;

  public final RelativeLayout rlLightAllClose;

  public final RelativeLayout rlLightAllOpen;

  public final TextView tvLightAllClose;

  public final TextView tvLightAllOpen;

  public final TextView tvLightCloseFlag;

  public final TextView tvLightOpenFlag;

  public final TextView tvLightTitle;

  public GroupLightBinding(LinearLayout rootView, ImageView ivLightAllClose,
      ImageView ivLightAllOpen, LinearLayout llLight, LinearLayout llLightClose,
      LinearLayout llLightOpen, RelativeLayout rlLightAllClose, RelativeLayout rlLightAllOpen,
      TextView tvLightAllClose, TextView tvLightAllOpen, TextView tvLightCloseFlag,
      TextView tvLightOpenFlag, TextView tvLightTitle) {
    this.rootView = rootView;
    this.ivLightAllClose = ivLightAllClose;
    this.ivLightAllOpen = ivLightAllOpen;
    this.llLight = llLight;
    this.llLightClose = llLightClose;
    this.llLightOpen = llLightOpen;
    this.rlLightAllClose = rlLightAllClose;
    this.rlLightAllOpen = rlLightAllOpen;
    this.tvLightAllClose = tvLightAllClose;
    this.tvLightAllOpen = tvLightAllOpen;
    this.tvLightCloseFlag = tvLightCloseFlag;
    this.tvLightOpenFlag = tvLightOpenFlag;
    this.tvLightTitle = tvLightTitle;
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
    // When attachToParent is true, parent must be non-null; otherwise addView throws after
    // inflation.
    View root = inflater.inflate(R.layout.group_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupLightBinding bind(View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Checks run in field order. A missing iv_light_* view is reported before the root's type is
    // tested, while later missing views are reported only if the root cast succeeds.
    missingId: {
      id = R.id.iv_light_all_close;
      ImageView ivLightAllClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLightAllClose == null) {
        break missingId;
      }

      id = R.id.iv_light_all_open;
      ImageView ivLightAllOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivLightAllOpen == null) {
        break missingId;
      }

      // The root is reused rather than looked up, because findChildView searches only below
      // rootView and could not find the root by its own id. A root that is not a LinearLayout
      // fails here.
      LinearLayout llLight = (LinearLayout) rootView;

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
      RelativeLayout rlLightAllClose = ViewBindings.findChildViewById(rootView, id);
      if (rlLightAllClose == null) {
        break missingId;
      }

      id = R.id.rl_light_all_open;
      RelativeLayout rlLightAllOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlLightAllOpen == null) {
        break missingId;
      }

      id = R.id.tv_light_all_close;
      TextView tvLightAllClose = ViewBindings.findChildViewById(rootView, id);
      if (tvLightAllClose == null) {
        break missingId;
      }

      id = R.id.tv_light_all_open;
      TextView tvLightAllOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvLightAllOpen == null) {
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
      TextView tvLightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTitle == null) {
        break missingId;
      }

      // This cast repeats the one on llLight, so both fields hold one object; changing the root
      // type means changing both casts and both field types together.
      return new GroupLightBinding((LinearLayout) rootView, ivLightAllClose, ivLightAllOpen,
          llLight, llLightClose, llLightOpen, rlLightAllClose, rlLightAllOpen, tvLightAllClose,
          tvLightAllOpen, tvLightCloseFlag, tvLightOpenFlag, tvLightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
