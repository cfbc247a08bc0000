/*
 * Binds the activity_scene_device_tpl layout: a RelativeLayout root with a RecyclerView, a tips
 * container, four TextViews and a nested title binding of the right-image kind. inflate builds the
 * tree and hands the root to bind. bind runs seven lookups in order and returns a binding only if
 * all of them succeed. Otherwise it throws with the resource name of the first missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class SceneDeviceTplBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout tipsLayout;

  /**
   * Built by CommonTitleWithRightImageBinding.bind from the rl_title view, not by
   * CommonTitleBinding.bind as in the other bindings here that have a title bar.
   */
  @NonNull
  public final CommonTitleWithRightImageBinding titleBar;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView titleTipsText;

  /**
   * References are stored as passed, with no validation. bind supplies only views it has confirmed
   * are non-null.
   */
  public SceneDeviceTplBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout tipsLayout,
      @NonNull CommonTitleWithRightImageBinding titleBar, @NonNull TextView confirmText,
      @NonNull TextView contentText, @NonNull TextView nextText,
      @NonNull TextView titleTipsText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tipsLayout = tipsLayout;
    this.titleBar = titleBar;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.nextText = nextText;
    this.titleTipsText = titleTipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneDeviceTplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneDeviceTplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind always gets the layout's own root. Attaching, if
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.activity_scene_device_tpl, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneDeviceTplBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id naming that lookup. For example, a layout
    // lacking tv_next but having every earlier view is reported as missing tv_next.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout tipsLayout = ViewBindings.findChildViewById(rootView, R.id.rl_tips);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // The title container is only checked for presence here. Its inner views are resolved by the
      // nested bind call on the next line.
      View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleWithRightImageBinding titleBar = CommonTitleWithRightImageBinding.bind(rlTitle);

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextText = ViewBindings.findChildViewById(rootView, R.id.tv_next);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      TextView titleTipsText = ViewBindings.findChildViewById(rootView, R.id.tv_title_tips);
      if (titleTipsText == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. A different root type fails with a
      // ClassCastException, not the missing-ID message.
      return new SceneDeviceTplBinding((RelativeLayout) rootView, recyclerView, tipsLayout,
          titleBar, confirmText, contentText, nextText, titleTipsText);
    }
    // getResourceName gives the full resource name for id, so the message identifies the view by
    // name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
