/*
 * Binds the pop_temp_select layout: brightness, color temperature and illu groups, each with a
 * container, a seek bar and two texts, plus a wheel, a custom option view, compare, temp and top
 * containers, and cancel and confirm texts. inflate creates the tree detached, optionally attaches
 * it, and passes it to bind. bind looks up every child in a fixed order and builds the binding
 * only when all are found. The wheel's id is taken from a picker library's resource class rather
 * than the app's, so the layout must give the wheel that id for binding to succeed.
 */
package app.binding2;

import ando.widget.wheelview.WheelView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.CustomOptionView;
import com.elrenix.customer.widget.GradientSeekBar;
import com.elrenix.customer.widget.LightSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopTempSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A widget from the app's own widget package; bind casts to it, so the layout must declare this
   * class or a subclass under that id.
   */
  @NonNull
  public final CustomOptionView customOptionView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBrightness;

  @NonNull
  public final LinearLayout llColorTemp;

  @NonNull
  public final LinearLayout llIllu;

  /**
   * Looked up by options1 from the picker library's R class, not by an app id.
   */
  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final RelativeLayout rlCompare;

  @NonNull
  public final RelativeLayout rlTemp;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final LightSeekBar sbBrightness;

  @NonNull
  public final GradientSeekBar sbColorTemp;

  @NonNull
  public final LightSeekBar sbIllu;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvBrightnessTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvColorTemp;

  @NonNull
  public final TextView tvColorTempTitle;

  @NonNull
  public final TextView tvCompareTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIllu;

  @NonNull
  public final TextView tvIlluTitle;

  @NonNull
  public final TextView tvTitle;

  public PopTempSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CustomOptionView customOptionView, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBrightness, @NonNull LinearLayout llColorTemp,
      @NonNull LinearLayout llIllu, @NonNull WheelView wheelView,
      @NonNull RelativeLayout rlCompare, @NonNull RelativeLayout rlTemp,
      @NonNull RelativeLayout rlTop, @NonNull LightSeekBar sbBrightness,
      @NonNull GradientSeekBar sbColorTemp, @NonNull LightSeekBar sbIllu,
      @NonNull TextView tvBrightness, @NonNull TextView tvBrightnessTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvColorTemp,
      @NonNull TextView tvColorTempTitle, @NonNull TextView tvCompareTitle,
      @NonNull TextView tvConfirm, @NonNull TextView tvIllu, @NonNull TextView tvIlluTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.customOptionView = customOptionView;
    this.llBottom = llBottom;
    this.llBrightness = llBrightness;
    this.llColorTemp = llColorTemp;
    this.llIllu = llIllu;
    this.wheelView = wheelView;
    this.rlCompare = rlCompare;
    this.rlTemp = rlTemp;
    this.rlTop = rlTop;
    this.sbBrightness = sbBrightness;
    this.sbColorTemp = sbColorTemp;
    this.sbIllu = sbIllu;
    this.tvBrightness = tvBrightness;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvCancel = tvCancel;
    this.tvColorTemp = tvColorTemp;
    this.tvColorTempTitle = tvColorTempTitle;
    this.tvCompareTitle = tvCompareTitle;
    this.tvConfirm = tvConfirm;
    this.tvIllu = tvIllu;
    this.tvIlluTitle = tvIlluTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTempSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTempSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToParent true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.pop_temp_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTempSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The resource name here is customOptionView, so a missing view is reported under that name
      // rather than a snake_case one.
      id = R.id.customOptionView;
      CustomOptionView customOptionView =
          (CustomOptionView) ViewBindings.findChildViewById(rootView, id);
      if (customOptionView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_brightness;
      LinearLayout llBrightness = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.ll_color_temp;
      LinearLayout llColorTemp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llColorTemp == null) {
        break missingId;
      }

      id = R.id.ll_illu;
      LinearLayout llIllu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIllu == null) {
        break missingId;
      }

      // The id comes from the picker library's R class; if the layout does not give the wheel this
      // id, the lookup breaks out with it.
      id = ando.widget.pickerview.R.id.options1;
      WheelView wheelView = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.rl_compare;
      RelativeLayout rlCompare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCompare == null) {
        break missingId;
      }

      id = R.id.rl_temp;
      RelativeLayout rlTemp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTemp == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      LightSeekBar sbBrightness = (LightSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.sb_color_temp;
      // sb_color_temp must be a GradientSeekBar, while sb_brightness and sb_illu are cast to
      // LightSeekBar; swapping their classes in the layout makes these casts throw
      // ClassCastException.
      GradientSeekBar sbColorTemp = (GradientSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbColorTemp == null) {
        break missingId;
      }

      id = R.id.sb_illu;
      LightSeekBar sbIllu = (LightSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbIllu == null) {
        break missingId;
      }

      // Value and title texts of each group have separate ids, such as tv_brightness and
      // tv_brightness_title, and both must exist.
      id = R.id.tv_brightness;
      TextView tvBrightness = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_brightness_title;
      TextView tvBrightnessTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessTitle == null) {
        break missingId;
      }

      // bind only locates tv_cancel and tv_confirm; no listeners are set on them here.
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_color_temp;
      TextView tvColorTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorTemp == null) {
        break missingId;
      }

      id = R.id.tv_color_temp_title;
      TextView tvColorTempTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorTempTitle == null) {
        break missingId;
      }

      id = R.id.tv_compare_title;
      TextView tvCompareTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompareTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_illu;
      TextView tvIllu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIllu == null) {
        break missingId;
      }

      id = R.id.tv_illu_title;
      TextView tvIlluTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIlluTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another class
      // passes every lookup and then throws ClassCastException.
      return new PopTempSelectBinding((LinearLayout) rootView, customOptionView, llBottom,
          llBrightness, llColorTemp, llIllu, wheelView, rlCompare, rlTemp, rlTop, sbBrightness,
          sbColorTemp, sbIllu, tvBrightness, tvBrightnessTitle, tvCancel, tvColorTemp,
          tvColorTempTitle, tvCompareTitle, tvConfirm, tvIllu, tvIlluTitle, tvTitle);
    }
    // For example, a missing tv_confirm is reported as com.elrenix.customer:id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // Carries the id of the first failed lookup; later ids are never checked, so a layout missing
    // both tv_cancel and tv_confirm reports only tv_cancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
