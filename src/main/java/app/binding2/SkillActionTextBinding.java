/*
 * Binds the activity_skill_action_text layout: a text field, a next text and a nested common title
 * bar. bind looks them up in the order et_corpus, rl_title, tv_next, passing the title subtree to
 * CommonTitleBinding.bind, and throws with the resource name of the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkillActionTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etCorpus;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvNext;

  public SkillActionTextBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCorpus,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etCorpus = etCorpus;
    this.titleBar = titleBar;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillActionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillActionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_skill_action_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillActionTextBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_corpus;
      EditText etCorpus = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCorpus == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs before tv_next is checked, so a title missing one of its own children is reported
      // from CommonTitleBinding.bind even if tv_next is also absent.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is the last step and throws
      // ClassCastException otherwise.
      return new SkillActionTextBinding((RelativeLayout) rootView, etCorpus, titleBar, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_next yields a message ending in the resource name of
    // tv_next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
