/*
 * Holds direct references to the views of the activity_health_device_guide layout. The inflate
 * overloads create the hierarchy and call bind, which resolves eight ids beneath a RelativeLayout
 * root and passes the results to the constructor. One of those ids is the included title bar,
 * which is turned into a CommonTitleBinding. Construction fails with an exception naming the first
 * id that is not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class HealthDeviceGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout connectInfoLayout;

  @NonNull
  public final RelativeLayout countTimeLayout;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final TextView nextText;

  /**
   * Bound from tv_device_tips, and titleText below from tv_device_title; the field names differ
   * from the ids, so follow the ids in bind when changing the layout.
   */
  @NonNull
  public final TextView tipsText;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order and matches the call in bind; the four TextView
   * parameters can be swapped without a compile error, so keep the two in step.
   */
  public HealthDeviceGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceImg, @NonNull LinearLayout connectInfoLayout,
      @NonNull RelativeLayout countTimeLayout, @NonNull CommonTitleBinding titleBar,
      @NonNull TextView tipsText, @NonNull TextView titleText, @NonNull TextView nextText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.connectInfoLayout = connectInfoLayout;
    this.countTimeLayout = countTimeLayout;
    this.ivDeviceImg = ivDeviceImg;
    this.nextText = nextText;
    this.tipsText = tipsText;
    this.titleBar = titleBar;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment; the caller adds getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it.
    // Inflating with false keeps the returned view the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_health_device_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthDeviceGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and is reported by id.
    int id;
    // On the first miss, id still names that view, so a layout lacking tv_time fails with a
    // message ending in id/tv_time.
    missingId: {
      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.ll_connect_info;
      LinearLayout connectInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_count_time;
      RelativeLayout countTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countTimeLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included title bar's children are bound by CommonTitleBinding from the view under
      // rl_title.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_device_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type fails here with
      // ClassCastException rather than the missing-view exception.
      return new HealthDeviceGuideBinding((RelativeLayout) rootView, ivDeviceImg,
          connectInfoLayout, countTimeLayout, binding_titleBar, tipsText, titleText, nextText,
          timeText);
    }
    // getResourceName gives the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
