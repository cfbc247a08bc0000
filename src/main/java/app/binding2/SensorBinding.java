/*
 * Binds activity_sensor: room and sensor filter controls, an empty-state layout, a RecyclerView, a
 * SmartRefreshLayout and a title area wrapped as a CommonTitleBinding. The inflate overloads build
 * the tree and delegate to bind, which resolves ten ids in order and throws a NullPointerException
 * naming the first one missing. The container field is not found by id; it is the root view
 * itself, so container and rootView refer to the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SensorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same view as rootView, produced by casting the root in bind, so any change made through
   * either field affects one LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivRoom;

  @NonNull
  public final ImageView ivSensor;

  @NonNull
  public final LinearLayout llAllRooms;

  @NonNull
  public final LinearLayout llAllSensors;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvAllRooms;

  @NonNull
  public final TextView tvAllSensors;

  /**
   * The parameter order differs from the field declaration order: container comes after titleBar.
   * Calls must follow the parameter list, as the one in bind does.
   */
  public SensorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRoom,
      @NonNull ImageView ivSensor, @NonNull LinearLayout llAllRooms,
      @NonNull LinearLayout llAllSensors, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonTitleBinding titleBar, @NonNull LinearLayout container,
      @NonNull TextView tvAllRooms, @NonNull TextView tvAllSensors) {
    this.rootView = rootView;
    this.ivRoom = ivRoom;
    this.ivSensor = ivSensor;
    this.llAllRooms = llAllRooms;
    this.llAllSensors = llAllSensors;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.container = container;
    this.tvAllRooms = tvAllRooms;
    this.tvAllSensors = tvAllSensors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_room;
      ImageView ivRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom == null) {
        break missingId;
      }

      id = R.id.iv_sensor;
      ImageView ivSensor = ViewBindings.findChildViewById(rootView, id);
      if (ivSensor == null) {
        break missingId;
      }

      id = R.id.ll_all_rooms;
      LinearLayout llAllRooms = ViewBindings.findChildViewById(rootView, id);
      if (llAllRooms == null) {
        break missingId;
      }

      id = R.id.ll_all_sensors;
      LinearLayout llAllSensors = ViewBindings.findChildViewById(rootView, id);
      if (llAllSensors == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The SmartRefreshLayout comes from an external library and is resolved by id like the
      // platform views.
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
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      // container is a cast rather than a lookup, so it can never trigger the missing-id path.
      // Because the cast comes before the last two lookups, a root that is not a LinearLayout
      // throws ClassCastException here, even if tv_all_rooms is also missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_all_rooms;
      TextView tvAllRooms = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRooms == null) {
        break missingId;
      }

      id = R.id.tv_all_sensors;
      TextView tvAllSensors = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSensors == null) {
        break missingId;
      }

      // rootView is cast again here, so the first and tenth arguments are the same object.
      return new SensorBinding((LinearLayout) rootView, ivRoom, ivSensor, llAllRooms, llAllSensors,
          llEmpty, recyclerView, refreshLayout, titleBar, container, tvAllRooms, tvAllSensors);
    }
    // Only a break reaches this point. getResourceName gives the failed id as "package:id/name"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
