/*
 * Holds direct references to the views of the activity_scene_create layout, whose root is a
 * LinearLayout. The inflate overloads create the hierarchy and call bind, which resolves
 * twenty-nine ids in a fixed order and passes the results to the constructor; bind may also be
 * applied to a root inflated elsewhere. One of those ids, rl_title, is turned into a nested
 * CommonTitleWithRightImageBinding rather than kept as a view. The field names often differ from
 * the ids, so trace any layout change through the id used in bind, not the field name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class SceneCreateBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionAddEmptyImage;

  @NonNull
  public final TextView actionLeftTitleText;

  /**
   * From recyclerView_action; launchRecyclerView comes from recyclerView_launch.
   */
  @NonNull
  public final RecyclerView actionRecyclerView;

  /**
   * Bound from ll_action_list, while launchInfoLayout below comes from ll_launch_list; the two
   * names do not follow the same pattern.
   */
  @NonNull
  public final LinearLayout actionListLayout;

  /**
   * Bound from rl_action; launchRelativeLayout comes from rl_launch.
   */
  @NonNull
  public final RelativeLayout actionRelativeLayout;

  /**
   * Bound from rl_action_empty, a separate view from actionRelativeLayout.
   */
  @NonNull
  public final RelativeLayout actionEmptyLayout;

  /**
   * A Space from space_action; bind treats it as required like every other id, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Space actionSpace;

  /**
   * Bound from rl_not_allday; allDayText below comes from tv_allday.
   */
  @NonNull
  public final RelativeLayout notAllDayLayout;

  @NonNull
  public final TextView allDayText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout conditionLayout;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout launchLayout;

  /**
   * Bound from ll_launch_list, not from ll_launch, which fills launchLayout.
   */
  @NonNull
  public final LinearLayout launchInfoLayout;

  @NonNull
  public final ImageView launchAddEmptyImage;

  @NonNull
  public final RecyclerView launchRecyclerView;

  @NonNull
  public final RelativeLayout launchRelativeLayout;

  @NonNull
  public final RelativeLayout launchEmptyLayout;

  @NonNull
  public final Space launchSpace;

  @NonNull
  public final ImageView roomRightImage;

  @NonNull
  public final RelativeLayout roomLayout;

  @NonNull
  public final TextView roomText;

  @NonNull
  public final ImageView timeRightImage;

  @NonNull
  public final RelativeLayout timeLayout;

  /**
   * A nested binding for the layout under rl_title, of type CommonTitleWithRightImageBinding.
   */
  @NonNull
  public final CommonTitleWithRightImageBinding titleBar;

  /**
   * Bound from tv_time_info, not tv_time.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeWeekText;

  /**
   * Thirty parameters, grouped by view type rather than field order; bind passes them in this
   * exact order. Because up to eight share a type, swapping two of them still compiles but wires
   * the wrong views.
   */
  public SceneCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionAddEmptyImage, @NonNull ImageView launchAddEmptyImage,
      @NonNull ImageView roomRightImage, @NonNull ImageView timeRightImage,
      @NonNull LinearLayout actionListLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout conditionLayout, @NonNull LinearLayout launchLayout,
      @NonNull LinearLayout launchInfoLayout, @NonNull RecyclerView actionRecyclerView,
      @NonNull RecyclerView launchRecyclerView, @NonNull RelativeLayout actionRelativeLayout,
      @NonNull RelativeLayout actionEmptyLayout, @NonNull RelativeLayout launchRelativeLayout,
      @NonNull RelativeLayout launchEmptyLayout, @NonNull RelativeLayout notAllDayLayout,
      @NonNull RelativeLayout roomLayout, @NonNull RelativeLayout timeLayout,
      @NonNull CommonTitleWithRightImageBinding titleBar, @NonNull Space actionSpace,
      @NonNull Space launchSpace, @NonNull TextView actionLeftTitleText,
      @NonNull TextView allDayText, @NonNull TextView cancelText, @NonNull TextView conditionText,
      @NonNull TextView confirmText, @NonNull TextView roomText, @NonNull TextView timeText,
      @NonNull TextView timeWeekText) {
    // Assignments follow field order, not parameter order; every field is final, so each view
    // reference is fixed for the life of the binding.
    this.rootView = rootView;
    this.actionAddEmptyImage = actionAddEmptyImage;
    this.actionLeftTitleText = actionLeftTitleText;
    this.actionRecyclerView = actionRecyclerView;
    this.actionListLayout = actionListLayout;
    this.actionRelativeLayout = actionRelativeLayout;
    this.actionEmptyLayout = actionEmptyLayout;
    this.actionSpace = actionSpace;
    this.notAllDayLayout = notAllDayLayout;
    this.allDayText = allDayText;
    this.bottomLayout = bottomLayout;
    this.cancelText = cancelText;
    this.conditionLayout = conditionLayout;
    this.conditionText = conditionText;
    this.confirmText = confirmText;
    this.launchLayout = launchLayout;
    this.launchInfoLayout = launchInfoLayout;
    this.launchAddEmptyImage = launchAddEmptyImage;
    this.launchRecyclerView = launchRecyclerView;
    this.launchRelativeLayout = launchRelativeLayout;
    this.launchEmptyLayout = launchEmptyLayout;
    this.launchSpace = launchSpace;
    this.roomRightImage = roomRightImage;
    this.roomLayout = roomLayout;
    this.roomText = roomText;
    this.timeRightImage = timeRightImage;
    this.timeLayout = timeLayout;
    this.titleBar = titleBar;
    this.timeText = timeText;
    this.timeWeekText = timeWeekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received; the narrowed type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static SceneCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds getRoot() to the screen, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params for it; false keeps the return value
    // the inflated root. The attach is done by hand below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneCreateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and is reported by id.
    int id;
    // The block ends normally only at the return; each break skips to the error code with id still
    // naming the view that was not found.
    missingId: {
      // Each id is assigned before its lookup so that a break reports it; if iv_room_right is
      // absent, id is R.id.iv_room_right at the break, and the message ends in id/iv_room_right.
      id = R.id.iv_action_add_empty;
      ImageView actionAddEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (actionAddEmptyImage == null) {
        break missingId;
      }

      id = R.id.iv_launch_add_empty;
      ImageView launchAddEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (launchAddEmptyImage == null) {
        break missingId;
      }

      id = R.id.iv_room_right;
      ImageView roomRightImage = ViewBindings.findChildViewById(rootView, id);
      if (roomRightImage == null) {
        break missingId;
      }

      id = R.id.iv_time_right;
      ImageView timeRightImage = ViewBindings.findChildViewById(rootView, id);
      if (timeRightImage == null) {
        break missingId;
      }

      id = R.id.ll_action_list;
      LinearLayout actionListLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionListLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_condition;
      LinearLayout conditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionLayout == null) {
        break missingId;
      }

      id = R.id.ll_launch;
      LinearLayout launchLayout = ViewBindings.findChildViewById(rootView, id);
      if (launchLayout == null) {
        break missingId;
      }

      id = R.id.ll_launch_list;
      LinearLayout launchInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (launchInfoLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_action;
      RecyclerView actionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_launch;
      RecyclerView launchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (launchRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_action;
      RelativeLayout actionRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionRelativeLayout == null) {
        break missingId;
      }

      id = R.id.rl_action_empty;
      RelativeLayout actionEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionEmptyLayout == null) {
        break missingId;
      }

      id = R.id.rl_launch;
      RelativeLayout launchRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (launchRelativeLayout == null) {
        break missingId;
      }

      id = R.id.rl_launch_empty;
      RelativeLayout launchEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (launchEmptyLayout == null) {
        break missingId;
      }

      id = R.id.rl_not_allday;
      RelativeLayout notAllDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (notAllDayLayout == null) {
        break missingId;
      }

      id = R.id.rl_room;
      RelativeLayout roomLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomLayout == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Found as a plain View because only the binding built from it is kept.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This screen's title bar is bound with CommonTitleWithRightImageBinding, not CommonTitleBinding.
      // The layout included under rl_title must match that binding's views.
      CommonTitleWithRightImageBinding binding_titleBar = CommonTitleWithRightImageBinding.bind(titleBar);

      id = R.id.space_action;
      Space actionSpace = ViewBindings.findChildViewById(rootView, id);
      if (actionSpace == null) {
        break missingId;
      }

      id = R.id.space_launch;
      Space launchSpace = ViewBindings.findChildViewById(rootView, id);
      if (launchSpace == null) {
        break missingId;
      }

      id = R.id.tv_action_left_title;
      TextView actionLeftTitleText = ViewBindings.findChildViewById(rootView, id);
      if (actionLeftTitleText == null) {
        break missingId;
      }

      id = R.id.tv_allday;
      TextView allDayText = ViewBindings.findChildViewById(rootView, id);
      if (allDayText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView conditionText = ViewBindings.findChildViewById(rootView, id);
      if (conditionText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView roomText = ViewBindings.findChildViewById(rootView, id);
      if (roomText == null) {
        break missingId;
      }

      id = R.id.tv_time_info;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_time_week;
      TextView timeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (timeWeekText == null) {
        break missingId;
      }

      // All twenty-nine lookups must succeed before this runs; the cast then needs a LinearLayout
      // root, and any other root type throws ClassCastException here.
      return new SceneCreateBinding((LinearLayout) rootView, actionAddEmptyImage,
          launchAddEmptyImage, roomRightImage, timeRightImage, actionListLayout, bottomLayout,
          conditionLayout, launchLayout, launchInfoLayout, actionRecyclerView,
          launchRecyclerView, actionRelativeLayout, actionEmptyLayout, launchRelativeLayout,
          launchEmptyLayout, notAllDayLayout, roomLayout, timeLayout, binding_titleBar,
          actionSpace, launchSpace, actionLeftTitleText, allDayText, cancelText, conditionText,
          confirmText, roomText, timeText, timeWeekText);
    }
    // getResourceName gives the package:id/name form, so the message shows the id's name rather
    // than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result; callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
