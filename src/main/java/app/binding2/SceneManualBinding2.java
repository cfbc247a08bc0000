/*
 * Binds the fragment_scene_manaul layout: a LinearLayout root with an ImageView, a LinearLayout, a
 * RecyclerView, a SmartRefreshLayout, a RelativeLayout and two TextViews. There is no nested
 * binding. inflate creates the tree and delegates to bind. bind resolves the seven children in a
 * fixed order and throws with the resource name of the first one that is absent. Once built, an
 * instance only exposes these references.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SceneManualBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under iv_empty, separately from emptyLayout. The layout must contain both IDs for bind
   * to succeed.
   */
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout manualLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView addAutoTipsText;

  @NonNull
  public final TextView addManualText;

  /**
   * Stores the references directly. bind is the usual caller and has already rejected any null
   * view before calling this.
   */
  public SceneManualBinding2(@NonNull LinearLayout rootView, @NonNull ImageView emptyImage,
      @NonNull LinearLayout manualLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull TextView addAutoTipsText, @NonNull TextView addManualText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.manualLayout = manualLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.addAutoTipsText = addAutoTipsText;
    this.addManualText = addManualText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneManualBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneManualBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent here. This guarantees that the root returned is the
    // layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_scene_manaul, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, in which case parent must be non-null or this
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneManualBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id on the failed lookup. For example, with only
    // tv_add_manaul absent, all six earlier lookups succeed and the exception names tv_add_manaul.
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, R.id.iv_empty);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ll_manaul;
      LinearLayout manualLayout = ViewBindings.findChildViewById(rootView, R.id.ll_manaul);
      if (manualLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.rl_empty);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_auto_tips;
      TextView addAutoTipsText = ViewBindings.findChildViewById(rootView, R.id.tv_add_auto_tips);
      if (addAutoTipsText == null) {
        break missingId;
      }

      id = R.id.tv_add_manaul;
      TextView addManualText = ViewBindings.findChildViewById(rootView, R.id.tv_add_manaul);
      if (addManualText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. Otherwise a ClassCastException
      // is thrown here.
      return new SceneManualBinding2((LinearLayout) rootView, emptyImage, manualLayout, recyclerView,
          refreshLayout, emptyLayout, addAutoTipsText, addManualText);
    }
    // Runs only after a break, turning the failed ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
