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

/**
 * Holds fragment_room: seven group includes and an empty-view include, each bound through its own
 * binding class, plus six RecyclerViews, two LinearLayouts and one RelativeLayout.
 */
public final class RoomBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final GroupCurtainBinding curtainGroup;

  @NonNull
  public final EnvGroupBinding envGroup;

  @NonNull
  public final GroupHouseBinding houseGroup;

  @NonNull
  public final GroupLightBinding lightGroup;

  @NonNull
  public final GroupSafeBinding safeGroup;

  @NonNull
  public final GroupSensorBinding sensorGroup;

  @NonNull
  public final GroupSetupBinding setupGroup;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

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

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final RelativeLayout rlPush;

  /**
   * The parameter order must match the call at the end of bind. Several parameters share a type,
   * notably the six RecyclerViews, so swapped arguments would still compile and silently point
   * fields at the wrong views.
   */
  public RoomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGroup,
      @NonNull GroupCurtainBinding curtainGroup, @NonNull EnvGroupBinding envGroup,
      @NonNull GroupHouseBinding houseGroup, @NonNull GroupLightBinding lightGroup,
      @NonNull GroupSafeBinding safeGroup, @NonNull GroupSensorBinding sensorGroup,
      @NonNull GroupSetupBinding setupGroup, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewEmpty,
      @NonNull RecyclerView recyclerViewPoint, @NonNull RecyclerView recyclerViewPush,
      @NonNull RecyclerView recyclerViewScene, @NonNull RecyclerView recyclerViewSceneEmpty,
      @NonNull EmptyViewBinding emptyView, @NonNull RelativeLayout rlPush) {
    this.rootView = rootView;
    this.llGroup = llGroup;
    this.curtainGroup = curtainGroup;
    this.envGroup = envGroup;
    this.houseGroup = houseGroup;
    this.lightGroup = lightGroup;
    this.safeGroup = safeGroup;
    this.sensorGroup = sensorGroup;
    this.setupGroup = setupGroup;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.recyclerViewEmpty = recyclerViewEmpty;
    this.recyclerViewPoint = recyclerViewPoint;
    this.recyclerViewPush = recyclerViewPush;
    this.recyclerViewScene = recyclerViewScene;
    this.recyclerViewSceneEmpty = recyclerViewSceneEmpty;
    this.emptyView = emptyView;
    this.rlPush = rlPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the inflater returns this layout's root. Attaching is done
    // separately, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. id then holds that view's id for the
    // error message, so only the first missing view is reported.
    missingId: {
      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_group_curtain;
      // Each ll_group_* id marks an include. The View found is handed to that group's binding
      // class, which resolves the inner views. Field names follow the group, so ll_group_curtain
      // becomes curtainGroup.
      View llGroupCurtain = ViewBindings.findChildViewById(rootView, id);
      if (llGroupCurtain == null) {
        break missingId;
      }
      GroupCurtainBinding curtainGroup = GroupCurtainBinding.bind(llGroupCurtain);

      id = R.id.ll_group_env;
      View llGroupEnv = ViewBindings.findChildViewById(rootView, id);
      if (llGroupEnv == null) {
        break missingId;
      }
      EnvGroupBinding envGroup = EnvGroupBinding.bind(llGroupEnv);

      id = R.id.ll_group_house;
      View llGroupHouse = ViewBindings.findChildViewById(rootView, id);
      if (llGroupHouse == null) {
        break missingId;
      }
      GroupHouseBinding houseGroup = GroupHouseBinding.bind(llGroupHouse);

      id = R.id.ll_group_light;
      View llGroupLight = ViewBindings.findChildViewById(rootView, id);
      if (llGroupLight == null) {
        break missingId;
      }
      GroupLightBinding lightGroup = GroupLightBinding.bind(llGroupLight);

      id = R.id.ll_group_safe;
      View llGroupSafe = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSafe == null) {
        break missingId;
      }
      GroupSafeBinding safeGroup = GroupSafeBinding.bind(llGroupSafe);

      id = R.id.ll_group_sensor;
      View llGroupSensor = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSensor == null) {
        break missingId;
      }
      GroupSensorBinding sensorGroup = GroupSensorBinding.bind(llGroupSensor);

      id = R.id.ll_group_setup;
      View llGroupSetup = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSetup == null) {
        break missingId;
      }
      GroupSetupBinding setupGroup = GroupSetupBinding.bind(llGroupSetup);

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // These six ids map to six RecyclerView fields of the same type. Each id must stay paired
      // with its own field, because a mix-up would not be caught when compiling.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      // rl_empty is kept as an EmptyViewBinding, not as a bare view. rl_push below is kept as a
      // plain RelativeLayout.
      id = R.id.rl_empty;
      View rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }
      EmptyViewBinding emptyView = EmptyViewBinding.bind(rlEmpty);

      id = R.id.rl_push;
      RelativeLayout rlPush = ViewBindings.findChildViewById(rootView, id);
      if (rlPush == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new RoomBinding((LinearLayout) rootView, llGroup, curtainGroup, envGroup, houseGroup,
          lightGroup, safeGroup, sensorGroup, setupGroup, llTop, recyclerView, recyclerViewEmpty,
          recyclerViewPoint, recyclerViewPush, recyclerViewScene, recyclerViewSceneEmpty,
          emptyView, rlPush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
