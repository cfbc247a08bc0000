/*
 * Binds the activity_scene_choose_city layout. bind finds two RecyclerViews, recyclerView and
 * recyclerViewChoose, and the title bar below the LinearLayout root, wrapping the title bar in a
 * CommonTitleBinding. inflate builds the tree and passes the root to bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SceneChooseCityBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView recyclerView;

  public final RecyclerView recyclerViewChoose;

  public final CommonTitleBinding titleBar;

  public SceneChooseCityBinding(LinearLayout root, RecyclerView recyclerView,
      RecyclerView recyclerViewChoose, CommonTitleBinding titleBar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.recyclerViewChoose = recyclerViewChoose;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SceneChooseCityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SceneChooseCityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached. With attachToParent true it is then added to parent, which
    // must not be null.
    View root = inflater.inflate(R.layout.activity_scene_choose_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SceneChooseCityBinding bind(View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The two lists are separate ids, so each gets its own null check. A layout holding only one
      // of them fails here or above.
      id = R.id.recyclerViewChoose;
      RecyclerView recyclerViewChoose = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChoose == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title binding is made last, after both lists are confirmed, so it is created only when
      // the whole binding will succeed.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      return new SceneChooseCityBinding((LinearLayout) rootView, recyclerView, recyclerViewChoose,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
