/*
 * Gives typed access to the fragment_room layout. Plain views (containers, six lists and the
 * notification area) are stored directly. Each ll_group_* include and the rl_empty include are
 * wrapped by their own binding classes, whose bind calls resolve the inner views. inflate builds
 * the tree and calls bind, which walks the ids in a fixed order and constructs RoomBinding only
 * when every one is found. Several fields are named apart from their ids, such as
 * recyclerViewEmpty stored as rvEditDevice and rl_push as layoutNotification, so search by id when
 * tracing a view from the layout.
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

public final class RoomBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id ll_group, separate from the ll_group_* includes bound below.
   */
  @NonNull
  public final LinearLayout layoutGroupCard;

  @NonNull
  public final GroupCurtainBinding includeCurtain;

  @NonNull
  public final EnvGroupBinding includeEnv;

  @NonNull
  public final GroupHouseBinding includeHouse;

  @NonNull
  public final GroupLightBinding includeLight;

  /**
   * Bound from ll_group_safe through GroupSafeBinding, despite the Health in its name.
   */
  @NonNull
  public final GroupSafeBinding includeHealth;

  @NonNull
  public final GroupSensorBinding includeSensor;

  @NonNull
  public final GroupSetupBinding includeSetup;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView rvDevice;

  /**
   * Found by id recyclerViewEmpty. rvEditScene likewise comes from recyclerViewSceneEmpty.
   */
  @NonNull
  public final RecyclerView rvEditDevice;

  @NonNull
  public final RecyclerView rvPoint;

  /**
   * Found by id recyclerViewPush, just as layoutNotification comes from rl_push.
   */
  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final RecyclerView rvScene;

  @NonNull
  public final RecyclerView rvEditScene;

  @NonNull
  public final CommonDeviceListEmptyBinding includeEmpty;

  @NonNull
  public final RelativeLayout layoutNotification;

  /**
   * Stores the views as given, without checks. bind is the path that ensures each one was found.
   */
  public RoomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutGroupCard,
      @NonNull GroupCurtainBinding includeCurtain, @NonNull EnvGroupBinding includeEnv,
      @NonNull GroupHouseBinding includeHouse, @NonNull GroupLightBinding includeLight,
      @NonNull GroupSafeBinding includeHealth, @NonNull GroupSensorBinding includeSensor,
      @NonNull GroupSetupBinding includeSetup, @NonNull LinearLayout layoutHeader,
      @NonNull RecyclerView rvDevice, @NonNull RecyclerView rvEditDevice,
      @NonNull RecyclerView rvPoint, @NonNull RecyclerView rvNotification,
      @NonNull RecyclerView rvScene, @NonNull RecyclerView rvEditScene,
      @NonNull CommonDeviceListEmptyBinding includeEmpty, @NonNull RelativeLayout layoutNotification) {
    this.rootView = rootView;
    this.layoutGroupCard = layoutGroupCard;
    this.includeCurtain = includeCurtain;
    this.includeEnv = includeEnv;
    this.includeHouse = includeHouse;
    this.includeLight = includeLight;
    this.includeHealth = includeHealth;
    this.includeSensor = includeSensor;
    this.includeSetup = includeSetup;
    this.layoutHeader = layoutHeader;
    this.rvDevice = rvDevice;
    this.rvEditDevice = rvEditDevice;
    this.rvPoint = rvPoint;
    this.rvNotification = rvNotification;
    this.rvScene = rvScene;
    this.rvEditScene = rvEditScene;
    this.includeEmpty = includeEmpty;
    this.layoutNotification = layoutNotification;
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
    // parent is given only for layout params. Attachment is explicit below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it holds the first id in this order
    // that was not found. For example, it holds R.id.ll_group_env when that include is absent, and
    // ids later in the sequence are then never checked.
    missingId: {
      id = R.id.ll_group;
      LinearLayout layoutGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupCard == null) {
        break missingId;
      }

      id = R.id.ll_group_curtain;
      // Each ll_group_* id marks an include. The View found is handed to that group's binding
      // class, which resolves the inner views. Field names follow the group, so ll_group_curtain
      // becomes includeCurtain.
      View llGroupCurtain = ViewBindings.findChildViewById(rootView, id);
      if (llGroupCurtain == null) {
        break missingId;
      }
      // The nested binding resolves its own inner views at this point. A failure inside it stops
      // RoomBinding.bind before ll_group_env is looked up.
      GroupCurtainBinding includeCurtain = GroupCurtainBinding.bind(llGroupCurtain);

      id = R.id.ll_group_env;
      View llGroupEnv = ViewBindings.findChildViewById(rootView, id);
      if (llGroupEnv == null) {
        break missingId;
      }
      EnvGroupBinding includeEnv = EnvGroupBinding.bind(llGroupEnv);

      id = R.id.ll_group_house;
      View llGroupHouse = ViewBindings.findChildViewById(rootView, id);
      if (llGroupHouse == null) {
        break missingId;
      }
      GroupHouseBinding includeHouse = GroupHouseBinding.bind(llGroupHouse);

      id = R.id.ll_group_light;
      View llGroupLight = ViewBindings.findChildViewById(rootView, id);
      if (llGroupLight == null) {
        break missingId;
      }
      GroupLightBinding includeLight = GroupLightBinding.bind(llGroupLight);

      id = R.id.ll_group_safe;
      View llGroupSafe = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSafe == null) {
        break missingId;
      }
      GroupSafeBinding includeHealth = GroupSafeBinding.bind(llGroupSafe);

      id = R.id.ll_group_sensor;
      View llGroupSensor = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSensor == null) {
        break missingId;
      }
      GroupSensorBinding includeSensor = GroupSensorBinding.bind(llGroupSensor);

      id = R.id.ll_group_setup;
      View llGroupSetup = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSetup == null) {
        break missingId;
      }
      GroupSetupBinding includeSetup = GroupSetupBinding.bind(llGroupSetup);

      id = R.id.ll_top;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The plain recyclerView id becomes rvDevice. The lists after it keep the recyclerView
      // prefix in their ids but take rv names here.
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.recyclerViewEmpty;
      RecyclerView rvEditDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvEditDevice == null) {
        break missingId;
      }

      id = R.id.recyclerViewPoint;
      RecyclerView rvPoint = ViewBindings.findChildViewById(rootView, id);
      if (rvPoint == null) {
        break missingId;
      }

      id = R.id.recyclerViewPush;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.recyclerViewScene;
      RecyclerView rvScene = ViewBindings.findChildViewById(rootView, id);
      if (rvScene == null) {
        break missingId;
      }

      id = R.id.recyclerViewSceneEmpty;
      RecyclerView rvEditScene = ViewBindings.findChildViewById(rootView, id);
      if (rvEditScene == null) {
        break missingId;
      }

      // rl_empty is kept as an CommonDeviceListEmptyBinding, not as a bare view. rl_push below is kept as a
      // plain RelativeLayout.
      id = R.id.rl_empty;
      View rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }
      CommonDeviceListEmptyBinding includeEmpty = CommonDeviceListEmptyBinding.bind(rlEmpty);

      id = R.id.rl_push;
      // Typed as RelativeLayout, so a view with this id of another class fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Several parameters share a
      // type (six RecyclerViews, and two LinearLayouts besides the root), so a swap would still
      // compile and bind the wrong view.
      return new RoomBinding((LinearLayout) rootView, layoutGroupCard, includeCurtain, includeEnv, includeHouse,
          includeLight, includeHealth, includeSensor, includeSetup, layoutHeader, rvDevice, rvEditDevice,
          rvPoint, rvNotification, rvScene, rvEditScene,
          includeEmpty, layoutNotification);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
