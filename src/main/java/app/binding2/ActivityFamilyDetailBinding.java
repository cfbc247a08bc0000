/*
 * Gives typed access to the views of activity_family_detail: an included title bar, a
 * pull-to-refresh container, a RecyclerView, six text fields, four LinearLayout rows and one more
 * text. Callers get an instance from inflate, which builds the tree from the layout and then binds
 * it, or from bind on a root that is already inflated. bind checks fourteen children in field
 * order, and all of them must be present. The first missing one stops binding with a
 * NullPointerException that names its resource id.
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
import app.binding3.TitleBarBinding;
import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of activity_family_detail.
 */
public final class ActivityFamilyDetailBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns this same view.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding of the included title block, built by TitleBarBinding from the view found under
   * title_bar, rather than the raw view.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView personRecyclerView;

  @NonNull
  public final TextView spaceNameText;

  @NonNull
  public final TextView spaceDetailText;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView houseCountText;

  @NonNull
  public final TextView deviceCountText;

  @NonNull
  public final TextView personCountText;

  @NonNull
  public final LinearLayout houseSelectLayout;

  @NonNull
  public final LinearLayout sceneChooseLayout;

  @NonNull
  public final LinearLayout roomSettingLayout;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final TextView familyActionText;

  public ActivityFamilyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView personRecyclerView, @NonNull TextView spaceNameText,
      @NonNull TextView spaceDetailText, @NonNull TextView areaText,
      @NonNull TextView houseCountText, @NonNull TextView deviceCountText,
      @NonNull TextView personCountText, @NonNull LinearLayout houseSelectLayout,
      @NonNull LinearLayout sceneChooseLayout, @NonNull LinearLayout roomSettingLayout,
      @NonNull LinearLayout inviteLayout, @NonNull TextView familyActionText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.personRecyclerView = personRecyclerView;
    this.spaceNameText = spaceNameText;
    this.spaceDetailText = spaceDetailText;
    this.areaText = areaText;
    this.houseCountText = houseCountText;
    this.deviceCountText = deviceCountText;
    this.personCountText = personCountText;
    this.houseSelectLayout = houseSelectLayout;
    this.sceneChooseLayout = sceneChooseLayout;
    this.roomSettingLayout = roomSettingLayout;
    this.inviteLayout = inviteLayout;
    this.familyActionText = familyActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed on here. The inflater uses the parent only to create layout
    // parameters, and the addView below does the attaching, so a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding runs right after inflating, a layout that lacks any required id fails here
    // with the same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for any missing view. id is assigned before each
    // lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.title_bar;
      // findChildViewById searches the root's descendants, not the root itself.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title view is wrapped as soon as it is found, before any later child is looked up.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.person_recycler_view;
      RecyclerView personRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (personRecyclerView == null) {
        break missingId;
      }

      id = R.id.space_name_text;
      TextView spaceNameText = ViewBindings.findChildViewById(rootView, id);
      if (spaceNameText == null) {
        break missingId;
      }

      id = R.id.space_detail_text;
      TextView spaceDetailText = ViewBindings.findChildViewById(rootView, id);
      if (spaceDetailText == null) {
        break missingId;
      }

      id = R.id.area_text;
      TextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.house_count_text;
      TextView houseCountText = ViewBindings.findChildViewById(rootView, id);
      if (houseCountText == null) {
        break missingId;
      }

      id = R.id.device_count_text;
      TextView deviceCountText = ViewBindings.findChildViewById(rootView, id);
      if (deviceCountText == null) {
        break missingId;
      }

      id = R.id.person_count_text;
      TextView personCountText = ViewBindings.findChildViewById(rootView, id);
      if (personCountText == null) {
        break missingId;
      }

      id = R.id.house_select_layout;
      LinearLayout houseSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseSelectLayout == null) {
        break missingId;
      }

      id = R.id.scene_choose_layout;
      LinearLayout sceneChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneChooseLayout == null) {
        break missingId;
      }

      id = R.id.room_setting_layout;
      LinearLayout roomSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomSettingLayout == null) {
        break missingId;
      }

      id = R.id.invite_layout;
      LinearLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.family_action_text;
      TextView familyActionText = ViewBindings.findChildViewById(rootView, id);
      if (familyActionText == null) {
        break missingId;
      }

      // All fourteen views were found. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's root is another type.
      return new ActivityFamilyDetailBinding((LinearLayout) rootView, binding_titleBar,
          refreshLayout, personRecyclerView, spaceNameText, spaceDetailText, areaText,
          houseCountText, deviceCountText, personCountText, houseSelectLayout, sceneChooseLayout,
          roomSettingLayout, inviteLayout, familyActionText);
    }
    // For example, a layout without invite_layout breaks at that step, and the message ends with
    // the full resource name of invite_layout returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
