/*
 * Binds activity_scene_action_state: a LinearLayout root with one RecyclerView and a title area
 * wrapped as a CommonTitleBinding. The inflate overloads build the tree and call bind, which
 * checks recyclerView and then rl_title and fails on the first one that is absent.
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

public final class SceneActionStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same kind of value that other bindings in this package store as titleBar, the
   * CommonTitleBinding built from rl_title, but here the field is named title.
   */
  @NonNull
  public final CommonTitleBinding title;

  public SceneActionStateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneActionStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneActionStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root for bind. A non-null parent is needed
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_scene_action_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneActionStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The id here is recyclerView in camel case, so the layout must use exactly that name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The rl_title view is not kept itself. Only the CommonTitleBinding built from it is stored.
      CommonTitleBinding title = CommonTitleBinding.bind(rlTitle);

      // The root is cast to LinearLayout without a check, so any other root type throws
      // ClassCastException.
      return new SceneActionStateBinding((LinearLayout) rootView, recyclerView, title);
    }
    // Reached only after a failed lookup. The message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
