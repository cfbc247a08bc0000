/*
 * Binds the activity_ez_device layout. inflate creates the view tree and passes its root to bind,
 * which fetches three required children in order and returns them in a holder whose fields are
 * final. The title area is found as a plain view and then bound again through CommonTitleBinding,
 * so this holder nests that binding. The first child not found ends the lookups and raises a
 * NullPointerException naming its resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrenix.customer.R;

public final class EzDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivDevice;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvNext;

  public EzDeviceBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivDevice,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.titleBar = titleBar;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ez_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_device;
      SimpleDraweeView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs only once rl_title has been found, so the nested binding is never handed null.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new EzDeviceBinding((RelativeLayout) rootView, ivDevice, binding_titleBar, tvNext);
    }
    // id still holds the lookup that failed. For example, if iv_device is found but rl_title is
    // not, the message names rl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
