/*
 * Binds activity_scene_log: a RecyclerView, a SmartRefreshLayout and an included title bar under a
 * LinearLayout root. inflate creates the tree and forwards its root to bind. bind resolves the
 * children in order, wraps the title bar and returns a binding whose final fields refer to that
 * one tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SceneLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * bind supplies the arguments in this order, with titleBar already wrapped from the rl_title
   * view.
   */
  public SceneLogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonTitleBinding titleBar) {
    this.rootView = rootView;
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
  public static SceneLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added only when attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_scene_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerView is checked first, so when it and later ids are all missing, the error names
      // recyclerView.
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

      // The included title bar is found as a plain View and wrapped in CommonTitleBinding.
      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Reached only when rl_title was found, so the nested bind never gets null.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new SceneLogBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          binding_titleBar);
    }
    // Reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
