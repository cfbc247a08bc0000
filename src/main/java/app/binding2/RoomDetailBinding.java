/*
 * Binds the acticity_room_detail layout into final fields: a confirm TextView, an icon
 * RecyclerView, three ImageViews, two RelativeLayout rows, a name TextView and a nested title
 * binding. bind resolves each required child by id in a fixed order, builds CommonTitleBinding
 * from the rl_title view, and throws NullPointerException naming the first id not found; both
 * inflate overloads return through it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the acticity_room_detail layout plus a nested CommonTitleBinding. root and
 * llRoot are the same LinearLayout.
 */
public final class RoomDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Looked up by R.id.icon_rlv.
   */
  @NonNull
  public final RecyclerView iconRecycler;

  @NonNull
  public final ImageView ivRoomSettingName;

  @NonNull
  public final ImageView ivRoomSettingWallpaper;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final RelativeLayout rlRoomSettingName;

  @NonNull
  public final RelativeLayout rlRoomSettingWallpaper;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Filled by casting rootView in bind, so it is never null and never triggers the missing-view
   * path.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvRoomSettingName;

  /**
   * Takes references as given and does no checking; only bind guarantees each argument came from
   * the layout.
   */
  public RoomDetailBinding(@NonNull LinearLayout root, @NonNull TextView btnConfirm,
      @NonNull RecyclerView iconRecycler, @NonNull ImageView ivRoomSettingName,
      @NonNull ImageView ivRoomSettingWallpaper, @NonNull ImageView ivWallpaper,
      @NonNull RelativeLayout rlRoomSettingName, @NonNull RelativeLayout rlRoomSettingWallpaper,
      @NonNull CommonTitleBinding titleBar, @NonNull LinearLayout llRoot,
      @NonNull TextView tvRoomSettingName) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.iconRecycler = iconRecycler;
    this.ivRoomSettingName = ivRoomSettingName;
    this.ivRoomSettingWallpaper = ivRoomSettingWallpaper;
    this.ivWallpaper = ivWallpaper;
    this.rlRoomSettingName = rlRoomSettingName;
    this.rlRoomSettingWallpaper = rlRoomSettingWallpaper;
    this.titleBar = titleBar;
    this.llRoot = llRoot;
    this.tvRoomSettingName = tvRoomSettingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.acticity_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true the view is already in parent before bind runs, so a failed bind
    // leaves it attached there.
    return bind(root);
  }

  @NonNull
  public static RoomDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.icon_rlv;
      RecyclerView iconRecycler = ViewBindings.findChildViewById(rootView, id);
      if (iconRecycler == null) {
        break missingId;
      }

      id = R.id.iv_room_setting_name;
      ImageView ivRoomSettingName = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSettingName == null) {
        break missingId;
      }

      id = R.id.iv_room_setting_wallpaper;
      ImageView ivRoomSettingWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSettingWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.rl_room_setting_name;
      RelativeLayout rlRoomSettingName = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomSettingName == null) {
        break missingId;
      }

      id = R.id.rl_room_setting_wallpaper;
      RelativeLayout rlRoomSettingWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomSettingWallpaper == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Only the presence of rl_title is checked here. The found view is then handed whole to
      // CommonTitleBinding.bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before the tv_room_setting_name lookup, so a missing name TextView is reported only
      // after the nested title binding has been created.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      // Casting rootView, like the return below, throws ClassCastException if the root is not a
      // LinearLayout; id is unchanged because no lookup happens.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_room_setting_name;
      TextView tvRoomSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSettingName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two same-typed views such as
      // the ImageView fields would still compile and bind the wrong views.
      return new RoomDetailBinding((LinearLayout) rootView, btnConfirm, iconRecycler, ivRoomSettingName,
          ivRoomSettingWallpaper, ivWallpaper, rlRoomSettingName, rlRoomSettingWallpaper,
          binding_titleBar, llRoot, tvRoomSettingName);
    }
    // Example: with every view present except iv_wallpaper, id was last set to R.id.iv_wallpaper
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
