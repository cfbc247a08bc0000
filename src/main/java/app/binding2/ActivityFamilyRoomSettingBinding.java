/*
 * Gives typed access to the views in the activity_family_room_setting layout, whose root is a
 * RelativeLayout. Callers inflate the layout or hand an existing root to bind. bind looks up a
 * FloatingActionButton, a RecyclerView, a SmartRefreshLayout and the rl_title view in that order.
 * It wraps the title view in a CommonTitleWithRightImageBinding and builds the instance only when
 * all four are found. The first missing id is named in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFamilyRoomSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddRoom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds a CommonTitleWithRightImageBinding, not the CommonTitleBinding used by the other screens
   * in this package, so the title's members differ from theirs.
   */
  @NonNull
  public final CommonTitleWithRightImageBinding titleLayout;

  public ActivityFamilyRoomSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAddRoom, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonTitleWithRightImageBinding titleLayout) {
    this.rootView = rootView;
    this.fabAddRoom = fabAddRoom;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_family_room_setting, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyRoomSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in "id" for the error below.
    int id;
    missingId: {
      id = R.id.fab_add_room;
      FloatingActionButton fabAddRoom = ViewBindings.findChildViewById(rootView, id);
      if (fabAddRoom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title view is looked up under rl_title and then wrapped; the wrapper, not the raw
      // view, is what the instance keeps.
      CommonTitleWithRightImageBinding titleLayout = CommonTitleWithRightImageBinding.bind(rlTitle);

      // The root must be a RelativeLayout here; a LinearLayout root would fail this cast even
      // though every child was found.
      return new ActivityFamilyRoomSettingBinding((RelativeLayout) rootView, fabAddRoom,
          recyclerView, refreshLayout, titleLayout);
    }
    // Example: if fab_add_room is absent, the search stops at once with id still set to
    // fab_add_room, and the other three ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
