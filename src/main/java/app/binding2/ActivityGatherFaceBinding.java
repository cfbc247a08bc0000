/*
 * Wraps the activity_gather_face layout, whose root is a LinearLayout, and exposes its text label,
 * camera view, take-picture button, frame container and title bar. inflate creates the root and
 * delegates to bind. bind checks each ID in order and builds the binding only when all are
 * present; otherwise it throws with the name of the first missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.face_rec.view.CameraView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGatherFaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back_text;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Holds the child whose ID is root, a FrameLayout inside the layout. It is distinct from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Button takePictureButton;

  public ActivityGatherFaceBinding(@NonNull LinearLayout rootView, @NonNull TextView back_text,
      @NonNull CameraView cameraView, @NonNull CommonTitleBinding titleBar,
      @NonNull FrameLayout root, @NonNull Button takePictureButton) {
    this.rootView = rootView;
    this.back_text = back_text;
    this.cameraView = cameraView;
    this.titleBar = titleBar;
    this.root = root;
    this.takePictureButton = takePictureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatherFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatherFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root here is the whole inflated layout, not the FrameLayout field of the
    // same name. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gather_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatherFaceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_text;
      TextView back_text = ViewBindings.findChildViewById(rootView, id);
      if (back_text == null) {
        break missingId;
      }

      // The ID camera_view is stored in the camel-case field cameraView, and the view must be a
      // CameraView or the assignment cast fails.
      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // The title bar is found by ID rl_title and wrapped in its own CommonTitleBinding, stored in
      // the field titleBar.
      id = R.id.rl_title;
      View rl_title = ViewBindings.findChildViewById(rootView, id);
      if (rl_title == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rl_title);

      id = R.id.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The field name adds to the ID: take_picture is stored in takePictureButton.
      id = R.id.take_picture;
      Button takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a view of
      // another type.
      return new ActivityGatherFaceBinding((LinearLayout) rootView, back_text, cameraView,
          titleBar, root, takePictureButton);
    }
    // id is the last ID tried, the one whose lookup returned null. For example, if camera_view is
    // missing, the title bar is never bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
