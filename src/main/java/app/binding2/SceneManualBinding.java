/*
 * Binds the activity_scene_manual layout to typed references for its list, its empty-state views,
 * its title bar and two tip texts. inflate builds the view tree and passes its root to bind, which
 * searches for six required children in order and wraps the title view in a nested
 * CommonTitleBinding. The holder is built only when every child is found; otherwise binding stops
 * at the first gap with a NullPointerException naming that resource. The binding only exposes
 * these views and does not set which of them are shown.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class SceneManualBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvAddAutoTips;

  @NonNull
  public final TextView tvTips;

  public SceneManualBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlEmpty,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView tvAddAutoTips,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.rlEmpty = rlEmpty;
    this.titleBar = titleBar;
    this.tvAddAutoTips = tvAddAutoTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root its layout params without adding it. The
    // add happens below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_scene_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneManualBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built only after rl_title was found, so the nested bind never gets null.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_add_auto_tips;
      TextView tvAddAutoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAutoTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new SceneManualBinding((LinearLayout) rootView, ivEmpty, recyclerView, rlEmpty,
          binding_titleBar, tvAddAutoTips, tvTips);
    }
    // For example, if rl_empty is absent, id still holds R.id.rl_empty and the later title and tip
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
