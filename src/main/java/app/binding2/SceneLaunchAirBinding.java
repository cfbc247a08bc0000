/*
 * Binds activity_scene_launch_air, a LinearLayout root holding a RecyclerView and an included
 * title bar. inflate builds the tree and passes it to bind, which requires both children and wraps
 * the rl_title view in a CommonTitleBinding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class SceneLaunchAirBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final CommonTitleBinding titleBar;

  public SceneLaunchAirBinding(LinearLayout rootView, RecyclerView recyclerView,
      CommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SceneLaunchAirBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SceneLaunchAirBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so it returns the new root rather than parent, and bind needs
    // that root. Attachment happens afterwards by addView, which requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_launch_air, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SceneLaunchAirBinding bind(View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      return new SceneLaunchAirBinding((LinearLayout) rootView, recyclerView, binding_titleBar);
    }
    // This is reached only after a break. id is R.id.recyclerView when the list is missing, or
    // R.id.rl_title when only the title bar is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
