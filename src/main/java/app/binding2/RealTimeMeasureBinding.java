/*
 * Binds activity_real_time_measure: an ECGView, two LinearLayout sections, an included title bar
 * and seven TextViews, all required. inflate creates the tree without attaching, adds it to the
 * parent itself when asked, then calls bind. bind walks the ids in a fixed order, wrapping
 * rl_title in its own CommonTitleBinding, and returns only a fully populated object. The first
 * absent id ends the walk with a NullPointerException naming it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.ECGView;

public final class RealTimeMeasureBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ECGView ecgView;

  public final LinearLayout llMeasureLayout;

  public final LinearLayout llWaitLayout;

  /**
   * Holds a nested binding built from the rl_title view, not the view itself; its inner views are
   * resolved by CommonTitleBinding.bind.
   */
  public final CommonTitleBinding titleBar;

  public final TextView tvCountTime;

  public final TextView tvHeartRate;

  public final TextView tvHighPress;

  public final TextView tvLowPress;

  public final TextView tvNext;

  public final TextView tvOxygen;

  public final TextView tvWaitTime;

  public RealTimeMeasureBinding(LinearLayout rootView, ECGView ecgView,
      LinearLayout llMeasureLayout, LinearLayout llWaitLayout, CommonTitleBinding titleBar,
      TextView tvCountTime, TextView tvHeartRate, TextView tvHighPress, TextView tvLowPress,
      TextView tvNext, TextView tvOxygen, TextView tvWaitTime) {
    this.rootView = rootView;
    this.ecgView = ecgView;
    this.llMeasureLayout = llMeasureLayout;
    this.llWaitLayout = llWaitLayout;
    this.titleBar = titleBar;
    this.tvCountTime = tvCountTime;
    this.tvHeartRate = tvHeartRate;
    this.tvHighPress = tvHighPress;
    this.tvLowPress = tvLowPress;
    this.tvNext = tvNext;
    this.tvOxygen = tvOxygen;
    this.tvWaitTime = tvWaitTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_* attributes have no ViewGroup to generate params from, so
   * they are not applied to the root.
   */
  public static RealTimeMeasureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RealTimeMeasureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater's return value the new root itself, which bind requires.
    // Passing true to the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_real_time_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RealTimeMeasureBinding bind(View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ecg;
      ECGView ecgView = ViewBindings.findChildViewById(rootView, id);
      if (ecgView == null) {
        break missingId;
      }

      id = R.id.ll_measure_layout;
      LinearLayout llMeasureLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMeasureLayout == null) {
        break missingId;
      }

      id = R.id.ll_wait_layout;
      LinearLayout llWaitLayout = ViewBindings.findChildViewById(rootView, id);
      if (llWaitLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This is called as soon as rl_title is found, so the work in CommonTitleBinding.bind
      // happens before the seven TextViews below are looked up.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_count_time;
      TextView tvCountTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTime == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_high_press;
      TextView tvHighPress = ViewBindings.findChildViewById(rootView, id);
      if (tvHighPress == null) {
        break missingId;
      }

      id = R.id.tv_low_press;
      TextView tvLowPress = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPress == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_oxygen;
      TextView tvOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygen == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextView tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      return new RealTimeMeasureBinding((LinearLayout) rootView, ecgView, llMeasureLayout,
          llWaitLayout, binding_titleBar, tvCountTime, tvHeartRate, tvHighPress, tvLowPress, tvNext,
          tvOxygen, tvWaitTime);
    }
    // With ecg through tv_high_press present and tv_low_press absent, the walk breaks at the
    // eighth id and the message names tv_low_press.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
