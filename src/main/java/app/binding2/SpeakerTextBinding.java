/*
 * Binds activity_speaker_text: an EditText, an ImageView, a RelativeLayout, three
 * SwitchButtonViews, five TextViews and an included title bar, all required. inflate creates the
 * view tree and hands it to bind. bind resolves twelve ids in the order of the fields and returns
 * a binding only when every one is found. A missing id stops the walk at once and is reported by
 * resource name in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.SwitchButtonView;

/**
 * Holds the views of activity_speaker_text. Its title bar is an CommonTitleWithRightImageBinding, not the
 * CommonTitleBinding used by the other screens here.
 */
public final class SpeakerTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText etMessage;

  public final ImageView ivFamilyLocation;

  public final RelativeLayout rlFamilyLocation;

  /**
   * Built from the rl_title view by CommonTitleWithRightImageBinding.bind; the bar's inner views
   * are fields of this object rather than of SpeakerTextBinding.
   */
  public final CommonTitleWithRightImageBinding titleBar;

  public final SwitchButtonView switchLimit;

  public final SwitchButtonView switchText;

  public final SwitchButtonView switchWeather;

  public final TextView tvFamilyLocation;

  public final TextView tvLimit;

  public final TextView tvNum;

  public final TextView tvText;

  public final TextView tvWeather;

  public SpeakerTextBinding(LinearLayout rootView, EditText etMessage, ImageView ivFamilyLocation,
      RelativeLayout rlFamilyLocation, CommonTitleWithRightImageBinding titleBar, SwitchButtonView switchLimit,
      SwitchButtonView switchText, SwitchButtonView switchWeather, TextView tvFamilyLocation,
      TextView tvLimit, TextView tvNum, TextView tvText, TextView tvWeather) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivFamilyLocation = ivFamilyLocation;
    this.rlFamilyLocation = rlFamilyLocation;
    this.titleBar = titleBar;
    this.switchLimit = switchLimit;
    this.switchText = switchText;
    this.switchWeather = switchWeather;
    this.tvFamilyLocation = tvFamilyLocation;
    this.tvLimit = tvLimit;
    this.tvNum = tvNum;
    this.tvText = tvText;
    this.tvWeather = tvWeather;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SpeakerTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpeakerTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not given to the inflater, so the call returns the new root, which bind
    // casts to LinearLayout. A true value with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_speaker_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This may also be called directly on a tree inflated elsewhere, as long as its root is a
   * LinearLayout and all twelve ids below are found under it.
   */
  public static SpeakerTextBinding bind(View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_family_location;
      ImageView ivFamilyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyLocation == null) {
        break missingId;
      }

      id = R.id.rl_family_location;
      RelativeLayout rlFamilyLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlFamilyLocation == null) {
        break missingId;
      }

      // rl_title is typed only as View, so a view with that id of any type passes this presence
      // check before being handed to the title binding.
      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar's own children are bound by CommonTitleWithRightImageBinding.bind; this method checks
      // only the rl_title root.
      CommonTitleWithRightImageBinding binding_titleBar = CommonTitleWithRightImageBinding.bind(titleBar);

      // The three switches are looked up in a row. With switch_limit present and switch_text
      // missing, the message names switch_text and switch_weather is never searched.
      id = R.id.switch_limit;
      SwitchButtonView switchLimit = ViewBindings.findChildViewById(rootView, id);
      if (switchLimit == null) {
        break missingId;
      }

      id = R.id.switch_text;
      SwitchButtonView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.switch_weather;
      SwitchButtonView switchWeather = ViewBindings.findChildViewById(rootView, id);
      if (switchWeather == null) {
        break missingId;
      }

      id = R.id.tv_family_location;
      TextView tvFamilyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyLocation == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // Casting the root is the last step. A layout whose root is not a LinearLayout passes all
      // twelve lookups and then throws ClassCastException.
      return new SpeakerTextBinding((LinearLayout) rootView, etMessage, ivFamilyLocation,
          rlFamilyLocation, binding_titleBar, switchLimit, switchText, switchWeather,
          tvFamilyLocation, tvLimit, tvNum, tvText, tvWeather);
    }
    // getResourceName formats the id as package:type/entry, so the text ends in id/ followed by
    // the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
