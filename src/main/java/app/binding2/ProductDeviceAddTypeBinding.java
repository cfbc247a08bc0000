/*
 * Wraps a small LinearLayout with three text views, named for bluetooth, cancel and wifi. The
 * inflate methods inflate it and call bind. Bind requires all three children and throws, naming
 * the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDeviceAddTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The three text fields share one type, so only their ids tell them apart in bind.
   */
  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvWifi;

  public ProductDeviceAddTypeBinding(@NonNull LinearLayout root, @NonNull TextView tvBluetooth,
      @NonNull TextView tvCancel, @NonNull TextView tvWifi) {
    this.root = root;
    this.tvBluetooth = tvBluetooth;
    this.tvCancel = tvCancel;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductDeviceAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDeviceAddTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_product_device_add_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDeviceAddTypeBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the order tv_bluetooth, tv_cancel, tv_wifi. The first absent one decides
      // the reported id.
      id = R.id.tv_bluetooth;
      TextView tvBluetooth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // Every argument after the root is a TextView, so swapping two of them still compiles. The
      // order must match the constructor's parameter order: bluetooth, cancel, wifi.
      return new ProductDeviceAddTypeBinding((LinearLayout) rootView, tvBluetooth, tvCancel,
          tvWifi);
    }
    // The message carries the full resource name of the single id that was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
