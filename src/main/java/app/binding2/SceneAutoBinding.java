/*
 * Binds the automation scene list fragment layout, whose root is a LinearLayout. inflate builds
 * the tree from fragment_scene_auto, optionally adds it to a parent, and calls bind. bind finds
 * eight required children by id in a fixed order and throws on the first missing one. It binds two
 * RecyclerViews, one for recyclerView and one for recyclerViewEmpty, and a SmartRefreshLayout from
 * the scwang refresh library.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SceneAutoBinding implements ViewBinding {
  /**
   * The layout root, a LinearLayout; getRoot returns it, and bind casts it only after all lookups
   * succeed.
   */
  public final LinearLayout rootView;

  public final ImageView ivEmpty;

  public final LinearLayout autoLayout;

  /**
   * Filled from the camelCase id recyclerView, which SelectPersonBinding also uses.
   */
  public final RecyclerView recyclerView;

  /**
   * A second RecyclerView, filled from recyclerViewEmpty; it is a separate view from recyclerView.
   */
  public final RecyclerView recyclerViewEmpty;

  /**
   * Typed as the library's SmartRefreshLayout; the view under refresh_layout must be that class or
   * the cast in bind fails.
   */
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from rl_empty, the RelativeLayout that holds the empty-state views.
   */
  public final RelativeLayout emptyLayout;

  public final TextView addAutoText;

  public final TextView tvAddAutoTips;

  public SceneAutoBinding(LinearLayout rootView, ImageView ivEmpty, LinearLayout autoLayout,
      RecyclerView recyclerView, RecyclerView recyclerViewEmpty,
      SmartRefreshLayout refreshLayout, RelativeLayout emptyLayout, TextView addAutoText,
      TextView tvAddAutoTips) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.autoLayout = autoLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewEmpty = recyclerViewEmpty;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.addAutoText = addAutoText;
    this.tvAddAutoTips = tvAddAutoTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SceneAutoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SceneAutoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_scene_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SceneAutoBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Each failed lookup leaves id at the id just tried and skips the rest; if iv_empty is
    // missing, none of the other seven ids are checked.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_auto;
      LinearLayout autoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewEmpty;
      RecyclerView recyclerViewEmpty = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEmpty == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findChildViewById searches below the root, so refresh_layout may be nested at any depth.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_auto;
      TextView addAutoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addAutoText == null) {
        break missingId;
      }

      id = R.id.tv_add_auto_tips;
      TextView tvAddAutoTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddAutoTips == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, so a wrong root type shows up as
      // ClassCastException only after every child is found.
      return new SceneAutoBinding((LinearLayout) rootView, ivEmpty, autoLayout, recyclerView,
          recyclerViewEmpty, refreshLayout, emptyLayout, addAutoText, tvAddAutoTips);
    }
    // Resolves the saved id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
