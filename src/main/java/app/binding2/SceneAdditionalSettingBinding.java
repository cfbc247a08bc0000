/*
 * Wraps a RelativeLayout screen with a title bar, a content LinearLayout, a next text and five
 * option rows: all, end, repeat, some and start. Each row has a RelativeLayout and an ImageView,
 * and the end, repeat and start rows also have a TextView. Both inflate methods inflate the layout
 * and call bind. Bind looks up sixteen children in a fixed order, builds the nested title binding
 * along the way, and throws at the first absent id. The resulting fields are final, and every one
 * of them is non-null once construction returns.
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

public final class SceneAdditionalSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * There are five ImageViews, one for each option row. The rows with no TextView, all and some,
   * have only this image and their RelativeLayout.
   */
  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivSome;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llContent;

  /**
   * These are the row containers for the same five options, in the same order as the images.
   */
  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlRepeat;

  @NonNull
  public final RelativeLayout rlSome;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Only end, repeat and start have a text view. next has a text view but no image or row.
   */
  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvStart;

  /**
   * Parameters that sit next to each other often share a type, for example five ImageViews and
   * then five RelativeLayouts. A call that swaps two of them compiles without error.
   */
  public SceneAdditionalSettingBinding(@NonNull RelativeLayout root, @NonNull ImageView ivAll,
      @NonNull ImageView ivEnd, @NonNull ImageView ivRepeat, @NonNull ImageView ivSome,
      @NonNull ImageView ivStart, @NonNull LinearLayout llContent, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlEnd, @NonNull RelativeLayout rlRepeat, @NonNull RelativeLayout rlSome,
      @NonNull RelativeLayout rlStart, @NonNull CommonTitleBinding titleBar, @NonNull TextView tvEnd,
      @NonNull TextView tvNext, @NonNull TextView tvRepeat, @NonNull TextView tvStart) {
    this.root = root;
    this.ivAll = ivAll;
    this.ivEnd = ivEnd;
    this.ivRepeat = ivRepeat;
    this.ivSome = ivSome;
    this.ivStart = ivStart;
    this.llContent = llContent;
    this.rlAll = rlAll;
    this.rlEnd = rlEnd;
    this.rlRepeat = rlRepeat;
    this.rlSome = rlSome;
    this.rlStart = rlStart;
    this.titleBar = titleBar;
    this.tvEnd = tvEnd;
    this.tvNext = tvNext;
    this.tvRepeat = tvRepeat;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SceneAdditionalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneAdditionalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. addView below requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_scene_additional_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneAdditionalSettingBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow the id names in alphabetical order: iv_*, then ll_content, then rl_*, then
      // rl_title, then tv_*. The position of a view in this sequence decides which id is reported
      // when several are missing.
      id = R.id.iv_all;
      ImageView ivAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_repeat;
      ImageView ivRepeat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.iv_some;
      ImageView ivSome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSome == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // ll_content must be declared as a LinearLayout even though the root is a RelativeLayout.
      // The cast fails otherwise.
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_end;
      RelativeLayout rlEnd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEnd == null) {
        break missingId;
      }

      id = R.id.rl_repeat;
      RelativeLayout rlRepeat = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRepeat == null) {
        break missingId;
      }

      id = R.id.rl_some;
      RelativeLayout rlSome = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSome == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout rlStart = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // The title view is not stored. It is only passed to the nested bind below.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // This runs before any tv_ lookup. So if tv_next is the only missing view, the nested title
      // binding has already been built when the error is thrown.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(titleView);

      id = R.id.tv_end;
      TextView tvEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly, because many
      // neighbours share a type and the compiler cannot catch a swap.
      return new SceneAdditionalSettingBinding((RelativeLayout) rootView, ivAll, ivEnd, ivRepeat,
          ivSome, ivStart, llContent, rlAll, rlEnd, rlRepeat, rlSome, rlStart, titleBar, tvEnd,
          tvNext, tvRepeat, tvStart);
    }
    // Example: if every view except tv_repeat is present, id holds the tv_repeat id here. The
    // message ends with a name of the form package:id/tv_repeat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
