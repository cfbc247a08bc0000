/*
 * Gives typed access to the views of the activity_account_info layout, so callers can reach each
 * one without looking it up again. Either inflate overload builds the view tree and hands its root
 * to bind. Callers that already hold a tree can call bind directly. bind finds every required
 * child by id, in a fixed order, and passes them all to the constructor, which stores them in
 * final fields. getRoot returns the same RelativeLayout that was bound, and a missing child makes
 * bind throw instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class AccountInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView ivPersonPic;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final RelativeLayout personImageLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tipsContentText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored in the order given. The fifth view parameter is named rlPersonImage but
   * is stored in personImageLayout, so the rl_person_image view must be passed in that slot.
   */
  public AccountInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView ivPersonPic, @NonNull LinearLayout nameLayout, @NonNull RelativeLayout rlPersonImage,
      @NonNull RelativeLayout topLayout, @NonNull TextView confirmText, @NonNull TextView nameText,
      @NonNull TextView skipText, @NonNull TextView tipsText, @NonNull TextView tipsContentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.ivPersonPic = ivPersonPic;
    this.nameLayout = nameLayout;
    this.personImageLayout = rlPersonImage;
    this.topLayout = topLayout;
    this.confirmText = confirmText;
    this.nameText = nameText;
    this.skipText = skipText;
    this.tipsText = tipsText;
    this.tipsContentText = tipsContentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so a given parent only supplies layout params, and
    // attaching happens below through addView. If attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // still holds the id that failed, for the code after the block.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id ends the search, so only that id is
      // reported even when later ones are missing too.
      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_person_pic;
      ImageView ivPersonPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonPic == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.rl_person_image;
      RelativeLayout rlPersonImage = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonImage == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tipsContentText = ViewBindings.findChildViewById(rootView, id);
      if (tipsContentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type fails here
      // with ClassCastException rather than with the missing-view message.
      return new AccountInfoBinding((RelativeLayout) rootView, backIcon, ivPersonPic, nameLayout,
          rlPersonImage, topLayout, confirmText, nameText, skipText, tipsText, tipsContentText,
          titleText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified resource name, so a missing tv_skip is reported by name and not as an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
