/*
 * Binds the activity_skill_action_scene layout: a LinearLayout root with two RecyclerViews, a
 * nested title binding and two TextViews. inflate builds the tree and delegates to bind. bind
 * resolves the five children in order, builds the title binding from the rl_title view, and throws
 * with the resource name of the first ID it cannot find. Fields are assigned once in the
 * constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class SkillActionSceneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under recyclerViewAuto, a separate ID from the recyclerView lookup. The layout needs
   * both for bind to succeed.
   */
  @NonNull
  public final RecyclerView autoRecyclerView;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView autoTipsText;

  @NonNull
  public final TextView manualTipsText;

  /**
   * Stores the given references without checks. The argument order matches the order in which bind
   * passes them.
   */
  public SkillActionSceneBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView autoRecyclerView,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView autoTipsText,
      @NonNull TextView manualTipsText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.autoRecyclerView = autoRecyclerView;
    this.titleBar = titleBar;
    this.autoTipsText = autoTipsText;
    this.manualTipsText = manualTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillActionSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillActionSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so bind receives the layout's LinearLayout root, not
    // parent.
    View root = inflater.inflate(R.layout.activity_skill_action_scene, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillActionSceneBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves id on the view that failed. For example, if tv_auto_tips is
    // absent, the exception names it, and tv_manual_tips is never looked up.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewAuto;
      RecyclerView autoRecyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerViewAuto);
      if (autoRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // rl_title is only checked for presence here. CommonTitleBinding.bind then resolves the
      // title's own children from it.
      View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_auto_tips;
      TextView autoTipsText = ViewBindings.findChildViewById(rootView, R.id.tv_auto_tips);
      if (autoTipsText == null) {
        break missingId;
      }

      id = R.id.tv_manual_tips;
      TextView manualTipsText = ViewBindings.findChildViewById(rootView, R.id.tv_manual_tips);
      if (manualTipsText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root type fails here with a
      // ClassCastException.
      return new SkillActionSceneBinding((LinearLayout) rootView, recyclerView, autoRecyclerView,
          titleBar, autoTipsText, manualTipsText);
    }
    // Converts the failed numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
