/*
 * Holds typed references to the views of the activity_scene_message layout, which has a
 * LinearLayout root. bind looks up four required children in a fixed order. The rl_title child
 * becomes a nested CommonTitleWithRightImageBinding, and its bind call runs before tv_num is
 * checked. The inflate methods create the view tree and delegate to bind, which throws on the
 * first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class SceneMessageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText etMessage;

  public final RecyclerView recyclerView;

  /**
   * This is CommonTitleWithRightImageBinding, not CommonTitleBinding. The child found under rl_title here must
   * match that binding's views.
   */
  public final CommonTitleWithRightImageBinding rlTitle;

  public final TextView tvNum;

  /**
   * Stores the references as passed; bind calls this only once all four lookups have returned
   * views.
   */
  public SceneMessageBinding(LinearLayout rootView, EditText etMessage, RecyclerView recyclerView,
      CommonTitleWithRightImageBinding rlTitle, TextView tvNum) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvNum = tvNum;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SceneMessageBinding bind(View rootView) {
    // Declared outside the labelled block so the id of the failed lookup is still set when the
    // message is built.
    int id;
    // Left early with the id of the first child view that is missing.
    missingId: {
      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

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
      // Reached only with a non-null rl_title; an exception from this call leaves bind before
      // tv_num is looked up.
      CommonTitleWithRightImageBinding binding_rlTitle = CommonTitleWithRightImageBinding.bind(rlTitle);

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has passed; any other root type throws
      // ClassCastException here.
      return new SceneMessageBinding((LinearLayout) rootView, etMessage, recyclerView, binding_rlTitle,
          tvNum);
    }
    // For example, if tv_num is missing, id holds R.id.tv_num, and the nested title binding
    // already built is not returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SceneMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root to parent by hand when requested, so bind always
   * receives the layout root.
   */
  public static SceneMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
