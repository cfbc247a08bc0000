/*
 * Wraps the activity_scene_additional layout, a LinearLayout root that holds an image, a content
 * container, a text view, and a title bar bound separately through CommonTitleBinding. inflate
 * builds the root and passes it to bind. bind looks up the four children in order and either
 * constructs the binding or throws, naming the first ID not found.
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

import com.elrenix.customer.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySceneAdditionalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iv_repeat;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Found by its own ID in this layout; it is not reached through titleBar.
   */
  @NonNull
  public final TextView tv_title;

  public ActivitySceneAdditionalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iv_repeat, @NonNull RelativeLayout rlContent,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView tv_title) {
    this.rootView = rootView;
    this.iv_repeat = iv_repeat;
    this.rlContent = rlContent;
    this.titleBar = titleBar;
    this.tv_title = tv_title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. Attachment, if requested, happens through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scene_additional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneAdditionalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_repeat;
      ImageView iv_repeat = ViewBindings.findChildViewById(rootView, id);
      if (iv_repeat == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The title bar is found by ID rl_title and kept as a nested CommonTitleBinding in the field
      // titleBar.
      id = R.id.rl_title;
      View rl_title = ViewBindings.findChildViewById(rootView, id);
      if (rl_title == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rl_title);

      // Looked up after the title bar is bound, so an exception from CommonTitleBinding.bind
      // surfaces before a missing tv_title would be reported.
      id = R.id.tv_title;
      TextView tv_title = ViewBindings.findChildViewById(rootView, id);
      if (tv_title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySceneAdditionalBinding((LinearLayout) rootView, iv_repeat, rlContent,
          titleBar, tv_title);
    }
    // id holds the ID whose lookup returned null, because each step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
