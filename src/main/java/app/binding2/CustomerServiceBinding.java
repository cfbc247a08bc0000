/*
 * Binds the activity_customer_service layout, whose root is a LinearLayout. bind finds six views
 * below the root in a fixed order: two image views, two relative layouts, the title bar and the
 * phone text view. It wraps the title bar in a CommonTitleBinding. inflate creates the tree and
 * delegates to bind, so both paths share the same checks and the same failure.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomerServiceBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView ivBg;

  public final ImageView ivRepair;

  public final RelativeLayout rlPhone;

  public final RelativeLayout rlRepair;

  public final CommonTitleBinding titleBar;

  public final TextView tvPhone;

  public CustomerServiceBinding(LinearLayout root, ImageView ivBg, ImageView ivRepair,
      RelativeLayout rlPhone, RelativeLayout rlRepair, CommonTitleBinding titleBar,
      TextView tvPhone) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivRepair = ivRepair;
    this.rlPhone = rlPhone;
    this.rlRepair = rlRepair;
    this.titleBar = titleBar;
    this.tvPhone = tvPhone;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CustomerServiceBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static CustomerServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps bind working on the root itself.
    // If the inflater were asked to attach, it would return parent instead.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomerServiceBinding bind(View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Checks run in the order the fields are listed. If, say, iv_bg is present but iv_repair is
    // not, the block breaks with id set to R.id.iv_repair and the later four views are never
    // looked up.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_repair;
      ImageView ivRepair = ViewBindings.findChildViewById(rootView, id);
      if (ivRepair == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_repair;
      RelativeLayout rlRepair = ViewBindings.findChildViewById(rootView, id);
      if (rlRepair == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new CustomerServiceBinding((LinearLayout) rootView, ivBg, ivRepair, rlPhone, rlRepair,
          binding_titleBar, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
