/*
 * Binds the fragment_crop_image layout, whose FrameLayout root holds one required CropImageView.
 * inflate creates the tree, and bind checks for that single child before building the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.R;

public final class CropImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  public CropImageBinding(@NonNull FrameLayout rootView, @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R in this file is imported from the cropper library, so the app's own layout has to be named
    // through its fully qualified R class.
    View root = inflater.inflate(com.elrenix.customer.R.layout.fragment_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cropImageView id comes from the library's R, the same import that supplies R
      // everywhere else in this class.
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new CropImageBinding((FrameLayout) rootView, cropImageView);
    }
    // With only one lookup, the id named in the message can only be cropImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
