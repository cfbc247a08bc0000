/*
 * Binds the group_curtain layout, whose views come in close and open pairs plus a title. inflate
 * creates the tree detached, optionally adds it to a parent, and calls bind, which looks up the
 * child ids in a fixed order and throws with the resource name of the first absent one. Several
 * fields are named differently from the ids they are read from, so match fields to the layout by
 * the ids used in bind, not by field names.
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

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of group_curtain. bind() sets all twelve fields, and
 * layoutCard is the same object as rootView.
 */
public final class GroupCurtainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from iv_curtain_all_close; ivOpenStatus likewise comes from iv_curtain_all_open.
   */
  @NonNull
  public final ImageView ivCloseStatus;

  @NonNull
  public final ImageView ivOpenStatus;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final LinearLayout llCurtainClose;

  @NonNull
  public final LinearLayout llCurtainOpen;

  /**
   * Read from rl_curtain_all_close; rlOpen comes from rl_curtain_all_open.
   */
  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlOpen;

  /**
   * From tv_curtain_all_close, whereas tvCurtainCloseFlag comes from tv_curtain_close_flag; they
   * are two separate views.
   */
  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvCurtainCloseFlag;

  @NonNull
  public final TextView tvCurtainOpenFlag;

  /**
   * Read from tv_curtain_title, not from a tv_title id.
   */
  @NonNull
  public final TextView tvTitle;

  public GroupCurtainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseStatus,
      @NonNull ImageView ivOpenStatus, @NonNull LinearLayout layoutCard,
      @NonNull LinearLayout llCurtainClose, @NonNull LinearLayout llCurtainOpen,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlOpen,
      @NonNull TextView tvClose, @NonNull TextView tvOpen,
      @NonNull TextView tvCurtainCloseFlag, @NonNull TextView tvCurtainOpenFlag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCloseStatus = ivCloseStatus;
    this.ivOpenStatus = ivOpenStatus;
    this.layoutCard = layoutCard;
    this.llCurtainClose = llCurtainClose;
    this.llCurtainOpen = llCurtainOpen;
    this.rlClose = rlClose;
    this.rlOpen = rlOpen;
    this.tvClose = tvClose;
    this.tvOpen = tvOpen;
    this.tvCurtainCloseFlag = tvCurtainCloseFlag;
    this.tvCurtainOpenFlag = tvCurtainOpenFlag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; attaching is done by the addView
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.group_curtain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCurtainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_curtain_all_close;
      ImageView ivCloseStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseStatus == null) {
        break missingId;
      }

      id = R.id.iv_curtain_all_open;
      ImageView ivOpenStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOpenStatus == null) {
        break missingId;
      }

      // The root cast is made here, before the remaining lookups, so a root that is not a
      // LinearLayout throws ClassCastException even when every child is present; no id is set
      // because nothing is looked up.
      LinearLayout layoutCard = (LinearLayout) rootView;

      id = R.id.ll_curtain_close;
      LinearLayout llCurtainClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurtainClose == null) {
        break missingId;
      }

      id = R.id.ll_curtain_open;
      LinearLayout llCurtainOpen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurtainOpen == null) {
        break missingId;
      }

      id = R.id.rl_curtain_all_close;
      // A view found under this id but of another class throws ClassCastException instead of
      // breaking out, so only absent ids produce the missing-view message.
      RelativeLayout rlClose =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_curtain_all_open;
      RelativeLayout rlOpen =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlOpen == null) {
        break missingId;
      }

      id = R.id.tv_curtain_all_close;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_curtain_all_open;
      TextView tvOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_curtain_close_flag;
      TextView tvCurtainCloseFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurtainCloseFlag == null) {
        break missingId;
      }

      id = R.id.tv_curtain_open_flag;
      TextView tvCurtainOpenFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurtainOpenFlag == null) {
        break missingId;
      }

      // Last lookup: once it passes, every required view is present and the root cast has already
      // succeeded, so construction cannot fail.
      id = R.id.tv_curtain_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first two arguments are the same root view, once as rootView and once as layoutCard.
      return new GroupCurtainBinding((LinearLayout) rootView, ivCloseStatus, ivOpenStatus,
          layoutCard, llCurtainClose, llCurtainOpen, rlClose, rlOpen,
          tvClose, tvOpen, tvCurtainCloseFlag, tvCurtainOpenFlag,
          tvTitle);
    }
    // For example, a missing ll_curtain_close becomes com.elrenix.customer:id/ll_curtain_close
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, and every break directly follows the assignment and failed
    // lookup of the same id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
