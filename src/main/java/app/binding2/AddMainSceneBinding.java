/*
 * Binds the activity_add_main_scene layout into one object whose final fields give typed access to
 * each required child view. Either inflate overload builds the view tree and passes its root to
 * bind. bind can also be called on a tree that is already inflated. bind looks up each child by ID
 * in a fixed order, builds the title bar binding from the rl_title view and then calls the
 * constructor. Because bind either returns a complete binding or throws, every field of a binding
 * it returns holds a view that was found.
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

public final class AddMainSceneBinding implements ViewBinding {
  /**
   * The inflated root itself, which bind casts to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addAutoTips;

  @NonNull
  public final TextView addManualTips;

  @NonNull
  public final LinearLayout mainSceneLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Parameters come in a different order from the field declarations, and bind passes them in this
   * parameter order. addAutoTips and addManualTips are both TextView, so swapping those two
   * arguments would still compile.
   */
  public AddMainSceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImage,
      @NonNull LinearLayout mainSceneLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView addAutoTips,
      @NonNull TextView addManualTips) {
    this.rootView = rootView;
    this.addAutoTips = addAutoTips;
    this.addManualTips = addManualTips;
    this.mainSceneLayout = mainSceneLayout;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMainSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMainSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies the root's
    // LayoutParams, and attaching happens through addView below. With attachToParent true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_main_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMainSceneBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when no view has the ID.
      id = R.id.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ll_main_scene;
      LinearLayout mainSceneLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainSceneLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Only the presence of rl_title is checked here. The nested binding is built from it by
      // CommonTitleBinding.bind.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_add_auto_tips;
      TextView addAutoTips = ViewBindings.findChildViewById(rootView, id);
      if (addAutoTips == null) {
        break missingId;
      }

      id = R.id.tv_add_manaul;
      TextView addManualTips = ViewBindings.findChildViewById(rootView, id);
      if (addManualTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AddMainSceneBinding((LinearLayout) rootView, emptyImage, mainSceneLayout,
          recyclerView, refreshLayout, emptyLayout, titleBar, addAutoTips, addManualTips);
    }
    // Reached only through a break, with id still holding the ID that failed. getResourceName
    // turns it into a package:type/entry name ending in id/iv_empty when the first lookup fails,
    // so the message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
