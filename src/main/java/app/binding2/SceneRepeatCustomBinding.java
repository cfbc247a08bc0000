/*
 * Holds the RecyclerView of activity_scene_repeat_custom and a CommonTitleWithRightImageBinding
 * for its title bar. bind looks up recyclerView, then rl_title, wraps the title view in that
 * nested binding, and constructs the result. If either id is absent, it throws a
 * NullPointerException naming it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SceneRepeatCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the title-bar fields of the other bindings here, this one is a
   * CommonTitleWithRightImageBinding, built from the same rl_title id, so the view at that id must
   * suit that binding.
   */
  @NonNull
  public final CommonTitleWithRightImageBinding titleBar;

  public SceneRepeatCustomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitleWithRightImageBinding titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneRepeatCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneRepeatCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the root itself, not parent, is passed to bind; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_repeat_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneRepeatCustomBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleWithRightImageBinding binding_titleBar = CommonTitleWithRightImageBinding.bind(titleBar);

      // The root is cast to LinearLayout only here, after both lookups have passed.
      return new SceneRepeatCustomBinding((LinearLayout) rootView, recyclerView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
