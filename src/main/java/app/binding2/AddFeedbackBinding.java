/*
 * Holds typed references to the views of the activity_add_feedback layout, whose root is a
 * LinearLayout. The inflate methods build the view tree and pass its root to bind. bind looks up
 * seven required children by id in a fixed order and only then calls the constructor. The rl_title
 * child is wrapped in its own CommonTitleBinding rather than kept as a plain view. If any required
 * id is absent, bind throws instead of returning a partial binding.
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

public final class AddFeedbackBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView attachedRecyclerView;

  public final EditText etContent;

  public final RecyclerView recyclerView;

  /**
   * Holds the nested binding built from the rl_title child, not the child view itself.
   */
  public final CommonTitleBinding rlTitle;

  public final TextView tvAttachedCount;

  public final TextView tvCount;

  public final TextView tvNext;

  /**
   * Stores the references as given, with no checks; bind only calls this after every lookup has
   * come back non-null.
   */
  public AddFeedbackBinding(LinearLayout rootView, RecyclerView attachedRecyclerView, EditText etContent,
      RecyclerView recyclerView, CommonTitleBinding rlTitle, TextView tvAttachedCount, TextView tvCount,
      TextView tvNext) {
    this.rootView = rootView;
    this.attachedRecyclerView = attachedRecyclerView;
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvAttachedCount = tvAttachedCount;
    this.tvCount = tvCount;
    this.tvNext = tvNext;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddFeedbackBinding bind(View rootView) {
    // Declared outside the labelled block so the last id tried can still be read after a break.
    int id;
    // Left early with the id of the first child view that is missing.
    missingId: {
      id = R.id.attachedRecyclerView;
      RecyclerView attachedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachedRecyclerView == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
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
      // Runs only after the null check, so CommonTitleBinding.bind always gets the rl_title child
      // itself.
      CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_attached_count;
      TextView tvAttachedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachedCount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new AddFeedbackBinding((LinearLayout) rootView, attachedRecyclerView, etContent,
          recyclerView, binding_rlTitle, tvAttachedCount, tvCount, tvNext);
    }
    // If et_content is absent, for example, id still holds R.id.et_content, so the message names
    // that resource and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AddFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root by hand afterwards, so bind always gets
   * the inflated layout root and not the parent; passing true with a null parent fails at addView.
   */
  public static AddFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
