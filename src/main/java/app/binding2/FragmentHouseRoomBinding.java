/*
 * Gives typed access to the views in the fragment_house_room layout: six RecyclerViews, two
 * LinearLayout or RelativeLayout containers and two nested wrappers. bind looks up ten ids in a
 * fixed order under the given root. The views under ll_group_house and rl_empty are wrapped in
 * GroupHouseBinding and CommonDeviceListEmptyBinding. The instance is built only when all ten ids
 * are found, and the first missing one is named in a NullPointerException. The inflate overloads
 * create the root from that layout and call bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class FragmentHouseRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a GroupHouseBinding wrapper, not a view, although the field name looks like a layout's.
   */
  @NonNull
  public final GroupHouseBinding llGroupHouse;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Separate RecyclerView from recyclerViewEmpty lookup; each of the six lists has its own id and
   * all must exist.
   */
  @NonNull
  public final RecyclerView recyclerViewEmpty;

  @NonNull
  public final RecyclerView recyclerViewPoint;

  @NonNull
  public final RecyclerView recyclerViewPush;

  @NonNull
  public final RecyclerView recyclerViewScene;

  @NonNull
  public final RecyclerView recyclerViewSceneEmpty;

  /**
   * Filled by wrapping the view with id rl_empty, not one with id empty_layout.
   */
  @NonNull
  public final CommonDeviceListEmptyBinding emptyLayout;

  @NonNull
  public final RelativeLayout rlPush;

  public FragmentHouseRoomBinding(@NonNull LinearLayout rootView,
      @NonNull GroupHouseBinding llGroupHouse, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewEmpty,
      @NonNull RecyclerView recyclerViewPoint, @NonNull RecyclerView recyclerViewPush,
      @NonNull RecyclerView recyclerViewScene, @NonNull RecyclerView recyclerViewSceneEmpty,
      @NonNull CommonDeviceListEmptyBinding emptyLayout, @NonNull RelativeLayout rlPush) {
    this.rootView = rootView;
    this.llGroupHouse = llGroupHouse;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.recyclerViewEmpty = recyclerViewEmpty;
    this.recyclerViewPoint = recyclerViewPoint;
    this.recyclerViewPush = recyclerViewPush;
    this.recyclerViewScene = recyclerViewScene;
    this.recyclerViewSceneEmpty = recyclerViewSceneEmpty;
    this.emptyLayout = emptyLayout;
    this.rlPush = rlPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always gets the inflated root; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_house_room, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseRoomBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in "id" for the error below.
    int id;
    missingId: {
      id = R.id.ll_group_house;
      // The local View named llGroupHouse is the raw view; the wrapped binding_llGroupHouse is
      // what the instance stores.
      View llGroupHouse = ViewBindings.findChildViewById(rootView, id);
      if (llGroupHouse == null) {
        break missingId;
      }
      // The wrapper is built before the remaining eight lookups, so it is created even when a
      // later one fails.
      GroupHouseBinding binding_llGroupHouse = GroupHouseBinding.bind(llGroupHouse);

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ids use the same camel-case spelling as the fields, unlike the snake-case ll_top,
      // rl_empty and rl_push.
      id = R.id.recyclerViewEmpty;
      RecyclerView recyclerViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerViewPoint;
      RecyclerView recyclerViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPoint == null) {
        break missingId;
      }

      id = R.id.recyclerViewPush;
      RecyclerView recyclerViewPush = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPush == null) {
        break missingId;
      }

      id = R.id.recyclerViewScene;
      RecyclerView recyclerViewScene = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScene == null) {
        break missingId;
      }

      id = R.id.recyclerViewSceneEmpty;
      RecyclerView recyclerViewSceneEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSceneEmpty == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      View rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }
      // The rl_empty view is wrapped and stored as emptyLayout, so code that reads emptyLayout
      // gets the wrapper, not the view.
      CommonDeviceListEmptyBinding emptyLayout = CommonDeviceListEmptyBinding.bind(rlEmpty);

      id = R.id.rl_push;
      RelativeLayout rlPush = ViewBindings.findChildViewById(rootView, id);
      if (rlPush == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; it runs only after all ten lookups succeed.
      return new FragmentHouseRoomBinding((LinearLayout) rootView, binding_llGroupHouse, llTop,
          recyclerView, recyclerViewEmpty, recyclerViewPoint, recyclerViewPush, recyclerViewScene,
          recyclerViewSceneEmpty, emptyLayout, rlPush);
    }
    // Example: if recyclerViewPush is absent, the four lookups before it succeed, id holds
    // recyclerViewPush, and recyclerViewScene through rl_push are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
