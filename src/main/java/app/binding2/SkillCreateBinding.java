/*
 * Gives typed access to the views of activity_skill_create. These are an included title block,
 * then two groups of a RelativeLayout, a Space and a RecyclerView, then a device text, a
 * RelativeLayout row and a next text. inflate builds the tree and hands it to bind, which checks
 * all ten children in field order and wraps the title block in CommonTitleBinding. A missing child
 * stops binding with a NullPointerException that names its resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrenix.customer.R;

/**
 * Holds the views of activity_skill_create.
 */
public final class SkillCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final RelativeLayout rlLaunchEmpty;

  @NonNull
  public final Space spaceLaunch;

  @NonNull
  public final RecyclerView recyclerViewLaunch;

  @NonNull
  public final RelativeLayout rlActionEmpty;

  @NonNull
  public final Space spaceAction;

  @NonNull
  public final RecyclerView recyclerViewAction;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final TextView tvNext;

  public SkillCreateBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBinding titleBar,
      @NonNull RelativeLayout rlLaunchEmpty, @NonNull Space spaceLaunch,
      @NonNull RecyclerView recyclerViewLaunch, @NonNull RelativeLayout rlActionEmpty,
      @NonNull Space spaceAction, @NonNull RecyclerView recyclerViewAction,
      @NonNull TextView tvDevice, @NonNull RelativeLayout rlMore, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rlLaunchEmpty = rlLaunchEmpty;
    this.spaceLaunch = spaceLaunch;
    this.recyclerViewLaunch = recyclerViewLaunch;
    this.rlActionEmpty = rlActionEmpty;
    this.spaceAction = spaceAction;
    this.recyclerViewAction = recyclerViewAction;
    this.tvDevice = tvDevice;
    this.rlMore = rlMore;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is kept from the inflater. Here a non-null parent only yields layout
    // parameters, and the addView below does the attaching, so a parent is needed whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_skill_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id at the missing view for the
    // message after the block.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title view is wrapped as soon as it is found, before the other nine lookups.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.rl_launch_empty;
      RelativeLayout rlLaunchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlLaunchEmpty == null) {
        break missingId;
      }

      id = R.id.space_launch;
      Space spaceLaunch = ViewBindings.findChildViewById(rootView, id);
      if (spaceLaunch == null) {
        break missingId;
      }

      // This id and recyclerViewAction below use camel-case resource names, unlike the other ids
      // in this method.
      id = R.id.recyclerViewLaunch;
      RecyclerView recyclerViewLaunch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLaunch == null) {
        break missingId;
      }

      id = R.id.rl_action_empty;
      RelativeLayout rlActionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlActionEmpty == null) {
        break missingId;
      }

      id = R.id.space_action;
      Space spaceAction = ViewBindings.findChildViewById(rootView, id);
      if (spaceAction == null) {
        break missingId;
      }

      id = R.id.recyclerViewAction;
      RecyclerView recyclerViewAction = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAction == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all ten views exist. The root must be a LinearLayout or the cast throws.
      return new SkillCreateBinding((LinearLayout) rootView, binding_titleBar, rlLaunchEmpty,
          spaceLaunch, recyclerViewLaunch, rlActionEmpty, spaceAction, recyclerViewAction, tvDevice,
          rlMore, tvNext);
    }
    // getResourceName yields the full package:type/name string; for instance, a layout missing
    // tv_next reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
