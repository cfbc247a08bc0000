/*
 * Holds typed references to the views of the activity_mine_message layout, whose root is a
 * LinearLayout. bind looks up four required children in a fixed order and has no nested bindings.
 * It then builds the object through the constructor. The inflate methods create the view tree and
 * delegate to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrenix.customer.R;

public final class MineMessageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivClear;

  public final RelativeLayout rlVp;

  public final TabLayout tabLayout;

  public MineMessageBinding(LinearLayout rootView, ImageView ivBack, ImageView ivClear,
      RelativeLayout rlVp, TabLayout tabLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.rlVp = rlVp;
    this.tabLayout = tabLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MineMessageBinding bind(View rootView) {
    // Kept outside the block so the id of the failing lookup survives the break.
    int id;
    // Left early with the id of the first child view that is missing.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rl_vp;
      RelativeLayout rlVp = ViewBindings.findChildViewById(rootView, id);
      if (rlVp == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new MineMessageBinding((LinearLayout) rootView, ivBack, ivClear, rlVp, tabLayout);
    }
    // If rl_vp is missing, for example, id holds R.id.rl_vp, so the message names it and
    // tab_layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MineMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true, so
   * bind always gets the layout root; true with a null parent fails at addView.
   */
  public static MineMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
