/*
 * Holds typed references to the views of the fragment_function layout, and also exposes the
 * LinearLayout root as llRoot. Both inflate methods end in bind. bind looks up six required
 * children in a fixed order, reuses the root for llRoot, and constructs the binding. A missing
 * child makes bind throw a NullPointerException naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivConfirm;

  /**
   * The same object as rootView: bind passes the cast root for both, and this field is never
   * looked up among the children.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlVp;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSelectedNum;

  public FunctionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivConfirm, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlSelect, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlVp, @NonNull TabLayout tabLayout,
      @NonNull TextView tvSelectedNum) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivConfirm = ivConfirm;
    this.llRoot = llRoot;
    this.rlSelect = rlSelect;
    this.rlTop = rlTop;
    this.rlVp = rlVp;
    this.tabLayout = tabLayout;
    this.tvSelectedNum = tvSelectedNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching is done separately, so the new root,
    // not parent, reaches bind, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, and the block is left with id still set to that view's id,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The field ivConfirm is filled from R.id.iv_conrifm, so if this view is missing, the error
      // message shows that resource name, not the field name.
      id = R.id.iv_conrifm;
      ImageView ivConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      // The root is cast without a lookup because ViewBindings.findChildViewById searches only
      // below rootView; a root that is not a LinearLayout fails here with ClassCastException,
      // before rl_select is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_select;
      RelativeLayout rlSelect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_vp;
      RelativeLayout rlVp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVp == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_selected_num;
      TextView tvSelectedNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNum == null) {
        break missingId;
      }

      // llRoot is passed twice, as the root and as the llRoot field, so getRoot() and llRoot
      // return the same view.
      return new FunctionBinding(llRoot, ivAdd, ivConfirm, llRoot, rlSelect, rlTop,
          rlVp, tabLayout, tvSelectedNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
