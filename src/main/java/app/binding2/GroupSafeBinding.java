/*
 * Binds the group_safe layout, whose RelativeLayout root carries an EmptyControlVideo player, an
 * ImageView, a device-selection row and two TextViews. Inflation routes through bind, which
 * resolves the children by id in turn and throws NullPointerException naming the first id not
 * found. One field, layoutCard, is not looked up at all: bind casts the root itself to fill it, so
 * it can never be reported missing.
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
import com.elrenix.customer.widget.EmptyControlVideo;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the group_safe layout. root and layoutCard are the same RelativeLayout.
 */
public final class GroupSafeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final EmptyControlVideo detailPlayer;

  /**
   * Filled from the view with id iv_play.
   */
  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llDeviceSelect;

  @NonNull
  public final RelativeLayout layoutCard;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Filled from the view with id tv_not_camera.
   */
  @NonNull
  public final TextView llNoDevice;

  public GroupSafeBinding(@NonNull RelativeLayout root, @NonNull EmptyControlVideo detailPlayer,
      @NonNull ImageView ivCamera, @NonNull LinearLayout llDeviceSelect,
      @NonNull RelativeLayout layoutCard, @NonNull TextView tvDeviceName,
      @NonNull TextView llNoDevice) {
    this.root = root;
    this.detailPlayer = detailPlayer;
    this.ivCamera = ivCamera;
    this.llDeviceSelect = llDeviceSelect;
    this.layoutCard = layoutCard;
    this.tvDeviceName = tvDeviceName;
    this.llNoDevice = llNoDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflater only derives layout params from parent; addView
    // below does the attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.group_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSafeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.detail_player;
      EmptyControlVideo detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      LinearLayout llDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceSelect == null) {
        break missingId;
      }

      // This is the root cast to RelativeLayout, not a child lookup, so id is not updated and no
      // missing-view check applies; a root of another type fails with ClassCastException.
      RelativeLayout layoutCard = (RelativeLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_not_camera;
      TextView llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      return new GroupSafeBinding((RelativeLayout) rootView, detailPlayer, ivCamera, llDeviceSelect,
          layoutCard, tvDeviceName, llNoDevice);
    }
    // id holds whichever id was tried last, e.g. R.id.ll_device_name when that lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
