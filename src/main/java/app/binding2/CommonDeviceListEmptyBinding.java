/*
 * Holds typed references to the views of the empty device list layout, whose root is a
 * RelativeLayout with an image and an add text inside. Both inflate methods end in bind, and bind
 * can also take a view inflated elsewhere. Bind checks each required child and throws if one is
 * absent, so a returned instance never holds a null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonDeviceListEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivEmptyDevice;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvAdd;

  public CommonDeviceListEmptyBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivEmptyDevice, @NonNull RelativeLayout rootContainer,
      @NonNull TextView tvAdd) {
    this.root = root;
    this.ivEmptyDevice = ivEmptyDevice;
    this.rootContainer = rootContainer;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root.
    // The layout_ attributes of the root are then not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when parent is given. Attaching is done by hand so
    // that bind always receives the inflated root itself. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.common_device_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDeviceListEmptyBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_empty_device;
      ImageView ivEmptyDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDevice == null) {
        break missingId;
      }

      // No lookup is needed here, so this step cannot miss. A root of any other type throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_add;
      TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      return new CommonDeviceListEmptyBinding((RelativeLayout) rootView, ivEmptyDevice,
          rootContainer, tvAdd);
    }
    // Only the first absent id reaches the message. If both the image and tvAdd are missing, it
    // names iv_empty_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
