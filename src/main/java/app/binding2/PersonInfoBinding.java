/*
 * Binds the activity_person_info layout. bind looks up ten views below the LinearLayout root in a
 * fixed order: two button texts, a SimpleDraweeView and an ImageView, an info RelativeLayout, a
 * permission LinearLayout, the title bar and three text views. It wraps the title bar in a
 * CommonTitleBinding. inflate creates the tree and delegates to bind. The result is built only
 * after every lookup succeeds, so a caller gets either a binding with all views present or a
 * NullPointerException naming the first absent one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonInfoBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView btnBottom;

  public final TextView btnTop;

  public final SimpleDraweeView ivPerson;

  public final ImageView ivPersonDetail;

  public final RelativeLayout rlInfo;

  /**
   * Typed LinearLayout despite the rl prefix, matching the type the lookup in bind assigns to.
   */
  public final LinearLayout rlPermission;

  public final CommonTitleBinding titleBar;

  public final TextView tvLabel;

  public final TextView tvName;

  public final TextView tvPermission;

  public PersonInfoBinding(LinearLayout root, TextView btnBottom, TextView btnTop,
      SimpleDraweeView ivPerson, ImageView ivPersonDetail, RelativeLayout rlInfo,
      LinearLayout rlPermission, CommonTitleBinding titleBar, TextView tvLabel, TextView tvName,
      TextView tvPermission) {
    this.root = root;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.ivPerson = ivPerson;
    this.ivPersonDetail = ivPersonDetail;
    this.rlInfo = rlInfo;
    this.rlPermission = rlPermission;
    this.titleBar = titleBar;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvPermission = tvPermission;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static PersonInfoBinding inflate(LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static PersonInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonInfoBinding bind(View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Every break below exits this labeled block and skips the constructor call. The code after
    // the block then reports whichever id was set last, for example R.id.tv_label when the title
    // bar was found but tv_label was not.
    missingId: {
      id = R.id.btn_bottom;
      TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btn_top;
      TextView btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.iv_person;
      // The generic lookup casts to SimpleDraweeView, so a view with this id of another type
      // throws ClassCastException instead of breaking out.
      SimpleDraweeView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.iv_person_detail;
      ImageView ivPersonDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonDetail == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_permission;
      LinearLayout rlPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlPermission == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested title binding is made as soon as its view is found, before the remaining three
      // text views are checked.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      return new PersonInfoBinding((LinearLayout) rootView, btnBottom, btnTop, ivPerson,
          ivPersonDetail, rlInfo, rlPermission, binding_titleBar, tvLabel, tvName, tvPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
