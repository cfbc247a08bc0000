/*
 * Binds the fragment_device_with_qr_code layout into one object with typed final fields: a CameraX
 * PreviewView, a ViewfinderView, a flashlight icon and label, two layouts and several tip texts.
 * Either inflate overload inflates the layout and passes its root to bind, which looks up each
 * required child by ID in a fixed order and hands them to the constructor. IDs come from two R
 * classes. The imported com.king.zxing.R supplies ivFlashlight and previewView, while the fully
 * qualified app R supplies the layout and every other ID.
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
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.viewfinderview.ViewfinderView;
import com.king.zxing.R;

public final class DeviceWithQrCodeBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView accountTips;

  @NonNull
  public final TextView codeTips;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ImageView flashlightIcon;

  @NonNull
  public final TextView lightLabel;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final LinearLayout serialCodeLayout;

  @NonNull
  public final LinearLayout tipDialogLayout;

  @NonNull
  public final ViewfinderView viewfinder;

  /**
   * Parameter order differs from field order, and bind passes arguments in this parameter order.
   * accountTips, codeTips, lightLabel and loginTips are all TextView, so a swapped pair would
   * still compile and bind the wrong views.
   */
  public DeviceWithQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flashlightIcon, @NonNull LinearLayout serialCodeLayout,
      @NonNull LinearLayout tipDialogLayout, @NonNull PreviewView cameraPreview,
      @NonNull TextView accountTips, @NonNull TextView codeTips, @NonNull TextView lightLabel,
      @NonNull TextView loginTips, @NonNull ViewfinderView viewfinder) {
    this.rootView = rootView;
    this.accountTips = accountTips;
    this.codeTips = codeTips;
    this.cameraPreview = cameraPreview;
    this.flashlightIcon = flashlightIcon;
    this.lightLabel = lightLabel;
    this.loginTips = loginTips;
    this.serialCodeLayout = serialCodeLayout;
    this.tipDialogLayout = tipDialogLayout;
    this.viewfinder = viewfinder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceWithQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceWithQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R because the plain R import refers to
    // the library class. The inflater never attaches. A non-null parent only supplies
    // LayoutParams, and with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(com.elrenix.customer.R.layout.fragment_device_with_qr_code,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceWithQrCodeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // This ID comes from the imported library R class, so the inflated tree must contain a view
      // with the library's ivFlashlight ID. findChildViewById searches below rootView and returns
      // null when nothing matches.
      id = R.id.ivFlashlight;
      ImageView flashlightIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashlightIcon == null) {
        break missingId;
      }

      id = com.elrenix.customer.R.id.ll_serial_code;
      LinearLayout serialCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialCodeLayout == null) {
        break missingId;
      }

      id = com.elrenix.customer.R.id.ll_tip_dialog;
      LinearLayout tipDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipDialogLayout == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = com.elrenix.customer.R.id.tv_account_tips;
      TextView accountTips = ViewBindings.findChildViewById(rootView, id);
      if (accountTips == null) {
        break missingId;
      }

      id = com.elrenix.customer.R.id.tv_code_tips;
      TextView codeTips = ViewBindings.findChildViewById(rootView, id);
      if (codeTips == null) {
        break missingId;
      }

      id = com.elrenix.customer.R.id.tv_light;
      TextView lightLabel = ViewBindings.findChildViewById(rootView, id);
      if (lightLabel == null) {
        break missingId;
      }

      id = com.elrenix.customer.R.id.tv_login_tips;
      TextView loginTips = ViewBindings.findChildViewById(rootView, id);
      if (loginTips == null) {
        break missingId;
      }

      id = com.elrenix.customer.R.id.viewfinderView;
      ViewfinderView viewfinder = ViewBindings.findChildViewById(rootView, id);
      if (viewfinder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException rather than the
      // missing-view error.
      return new DeviceWithQrCodeBinding((RelativeLayout) rootView, flashlightIcon,
          serialCodeLayout, tipDialogLayout, cameraPreview, accountTips, codeTips, lightLabel,
          loginTips, viewfinder);
    }
    // Reached only by a break, so id holds the first ID whose lookup returned null.
    // getResourceName turns it into a package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
