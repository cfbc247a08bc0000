/*
 * Binds the activity_setting_push layout. bind looks up six views below the LinearLayout root in a
 * fixed order: two relative layouts, the title bar, a SwitchButtonView and two text views. It
 * wraps the title bar in a CommonTitleBinding. inflate creates the tree and delegates to bind, so
 * both entry points return a binding only when every view exists.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.SwitchButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingPushBinding implements ViewBinding {
  public final LinearLayout root;

  public final RelativeLayout rlDevicePush;

  public final RelativeLayout rlIcon;

  public final CommonTitleBinding titleBar;

  public final SwitchButtonView switchAuto;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  public SettingPushBinding(LinearLayout root, RelativeLayout rlDevicePush, RelativeLayout rlIcon,
      CommonTitleBinding titleBar, SwitchButtonView switchAuto, TextView tvSubtitle,
      TextView tvTitle) {
    this.root = root;
    this.rlDevicePush = rlDevicePush;
    this.rlIcon = rlIcon;
    this.titleBar = titleBar;
    this.switchAuto = switchAuto;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SettingPushBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static SettingPushBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingPushBinding bind(View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // If any lookup misses, the break skips the rest of the block, so later views are not
    // searched. With rl_icon missing, for instance, id is R.id.rl_icon when the block ends.
    missingId: {
      id = R.id.rl_device_push;
      RelativeLayout rlDevicePush = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicePush == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title binding is built before the switch and text lookups, so it is created even when
      // one of those later fails and bind throws.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.switch_auto;
      // The switch is fetched through the same generic lookup, so this declaration fixes its type.
      // A view of another class under switch_auto throws ClassCastException.
      SwitchButtonView switchAuto = ViewBindings.findChildViewById(rootView, id);
      if (switchAuto == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingPushBinding((LinearLayout) rootView, rlDevicePush, rlIcon, binding_titleBar,
          switchAuto, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
