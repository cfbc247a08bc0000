/*
 * Holds typed references to the views of the activity_add_visitor layout, so callers can use them
 * without their own id lookups. Both inflate methods create the layout and pass its root to bind,
 * and bind can also be called on a view that is already inflated. bind looks up every required
 * child by id in a fixed order and passes the results to the constructor. If any lookup finds
 * nothing, bind throws a NullPointerException naming the first missing id and returns no partial
 * object. All fields are final and set once, so a binding keeps referring to the views it was
 * built with.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.SwitchButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the layout root
 * through getRoot.
 */
public final class AddVisitorBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etVisitorPhone;

  @NonNull
  public final ImageView ivVisitorPhone;

  @NonNull
  public final LinearLayout llCarNumber;

  @NonNull
  public final LinearLayout llDrive;

  @NonNull
  public final LinearLayout llGeneralAuth;

  @NonNull
  public final LinearLayout llGeneralWay;

  @NonNull
  public final LinearLayout llVisitorEndTime;

  @NonNull
  public final LinearLayout llVisitorFace;

  @NonNull
  public final LinearLayout llVisitorLocation;

  @NonNull
  public final LinearLayout llVisitorName;

  @NonNull
  public final LinearLayout llVisitorNumber;

  @NonNull
  public final LinearLayout llVisitorPhone;

  @NonNull
  public final LinearLayout llVisitorReason;

  @NonNull
  public final LinearLayout llVisitorStartTime;

  /**
   * Not a widget but a nested binding, built from the view with id rl_title, so the title bar's
   * views are reached through this binding.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * bind casts the view with id sw_car to SwitchButtonView, so a view of another class there fails
   * with ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final SwitchButtonView swCar;

  @NonNull
  public final SwitchButtonView swSmsNotify;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvEnterState;

  @NonNull
  public final TextView tvGeneralAuth;

  @NonNull
  public final TextView tvGeneralCode;

  @NonNull
  public final TextView tvGeneralFace;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final TextView tvVisitorEndTime;

  @NonNull
  public final TextView tvVisitorLocation;

  @NonNull
  public final TextView tvVisitorName;

  @NonNull
  public final TextView tvVisitorNumber;

  @NonNull
  public final TextView tvVisitorReason;

  @NonNull
  public final TextView tvVisitorStartTime;

  public AddVisitorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText etVisitorPhone, @NonNull ImageView ivVisitorPhone,
      @NonNull LinearLayout llCarNumber, @NonNull LinearLayout llDrive,
      @NonNull LinearLayout llGeneralAuth, @NonNull LinearLayout llGeneralWay,
      @NonNull LinearLayout llVisitorEndTime, @NonNull LinearLayout llVisitorFace,
      @NonNull LinearLayout llVisitorLocation, @NonNull LinearLayout llVisitorName,
      @NonNull LinearLayout llVisitorNumber, @NonNull LinearLayout llVisitorPhone,
      @NonNull LinearLayout llVisitorReason, @NonNull LinearLayout llVisitorStartTime,
      @NonNull CommonTitleBinding titleBar, @NonNull SwitchButtonView swCar,
      @NonNull SwitchButtonView swSmsNotify, @NonNull TextView tvCarNumber,
      @NonNull TextView tvEnterState, @NonNull TextView tvGeneralAuth,
      @NonNull TextView tvGeneralCode, @NonNull TextView tvGeneralFace,
      @NonNull TextView tvTimeTip, @NonNull TextView tvVisitorEndTime,
      @NonNull TextView tvVisitorLocation, @NonNull TextView tvVisitorName,
      @NonNull TextView tvVisitorNumber, @NonNull TextView tvVisitorReason,
      @NonNull TextView tvVisitorStartTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etVisitorPhone = etVisitorPhone;
    this.ivVisitorPhone = ivVisitorPhone;
    this.llCarNumber = llCarNumber;
    this.llDrive = llDrive;
    this.llGeneralAuth = llGeneralAuth;
    this.llGeneralWay = llGeneralWay;
    this.llVisitorEndTime = llVisitorEndTime;
    this.llVisitorFace = llVisitorFace;
    this.llVisitorLocation = llVisitorLocation;
    this.llVisitorName = llVisitorName;
    this.llVisitorNumber = llVisitorNumber;
    this.llVisitorPhone = llVisitorPhone;
    this.llVisitorReason = llVisitorReason;
    this.llVisitorStartTime = llVisitorStartTime;
    this.titleBar = titleBar;
    this.swCar = swCar;
    this.swSmsNotify = swSmsNotify;
    this.tvCarNumber = tvCarNumber;
    this.tvEnterState = tvEnterState;
    this.tvGeneralAuth = tvGeneralAuth;
    this.tvGeneralCode = tvGeneralCode;
    this.tvGeneralFace = tvGeneralFace;
    this.tvTimeTip = tvTimeTip;
    this.tvVisitorEndTime = tvVisitorEndTime;
    this.tvVisitorLocation = tvVisitorLocation;
    this.tvVisitorName = tvVisitorName;
    this.tvVisitorNumber = tvVisitorNumber;
    this.tvVisitorReason = tvVisitorReason;
    this.tvVisitorStartTime = tvVisitorStartTime;
  }

  /**
   * Returns the stored root, the same object on every call, typed as LinearLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout parameters from
   * a container and is not attached, so the caller must place getRoot() itself.
   */
  @NonNull
  public static AddVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; when attachToParent is true, parent must be non-null because
   * parent.addView is then called on it.
   */
  @NonNull
  public static AddVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because LayoutInflater.inflate would otherwise
    // return parent instead of the new root; parent only supplies layout parameters here, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_visitor, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the root stays added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a view that already holds the layout; a missing child leads to a
   * NullPointerException naming its id, and a view of the wrong type leads to a
   * ClassCastException.
   */
  @NonNull
  public static AddVisitorBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, so control reaches the
    // throw below with id still holding the failing lookup's id. For example, if btn_confirm is
    // found but et_visitor_phone is not, the block is left with id equal to R.id.et_visitor_phone,
    // and the message names that resource.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so when several views are
      // missing only the earliest in this sequence is reported.
      id = R.id.btn_confirm;
      // ViewBindings.findChildViewById searches only the children of rootView and returns null
      // when rootView is not a ViewGroup, so the root's own id never matches here; if an id occurs
      // more than once, the first match in child order is used.
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_visitor_phone;
      // The cast is checked only at run time: a view with id et_visitor_phone that is not an
      // EditText throws ClassCastException here and skips the missing-id message.
      EditText etVisitorPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVisitorPhone == null) {
        break missingId;
      }

      id = R.id.iv_visitor_phone;
      ImageView ivVisitorPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorPhone == null) {
        break missingId;
      }

      id = R.id.ll_car_number;
      LinearLayout llCarNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCarNumber == null) {
        break missingId;
      }

      id = R.id.ll_drive;
      LinearLayout llDrive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDrive == null) {
        break missingId;
      }

      id = R.id.ll_general_auth;
      LinearLayout llGeneralAuth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGeneralAuth == null) {
        break missingId;
      }

      id = R.id.ll_general_way;
      LinearLayout llGeneralWay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGeneralWay == null) {
        break missingId;
      }

      id = R.id.ll_visitor_end_time;
      LinearLayout llVisitorEndTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVisitorEndTime == null) {
        break missingId;
      }

      id = R.id.ll_visitor_face;
      LinearLayout llVisitorFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVisitorFace == null) {
        break missingId;
      }

      id = R.id.ll_visitor_location;
      LinearLayout llVisitorLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVisitorLocation == null) {
        break missingId;
      }

      id = R.id.ll_visitor_name;
      LinearLayout llVisitorName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVisitorName == null) {
        break missingId;
      }

      id = R.id.ll_visitor_number;
      LinearLayout llVisitorNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVisitorNumber == null) {
        break missingId;
      }

      id = R.id.ll_visitor_phone;
      LinearLayout llVisitorPhone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVisitorPhone == null) {
        break missingId;
      }

      id = R.id.ll_visitor_reason;
      LinearLayout llVisitorReason = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVisitorReason == null) {
        break missingId;
      }

      id = R.id.ll_visitor_start_time;
      LinearLayout llVisitorStartTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVisitorStartTime == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Kept as a plain View because the title bar is stored as a nested binding, not as a widget
      // field.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after rl_title was found, so a missing title bar is reported as rl_title;
      // whatever CommonTitleBinding.bind throws propagates directly, not through the throw below.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.sw_car;
      SwitchButtonView swCar = (SwitchButtonView) ViewBindings.findChildViewById(rootView, id);
      if (swCar == null) {
        break missingId;
      }

      id = R.id.sw_sms_notify;
      SwitchButtonView swSmsNotify = (SwitchButtonView) ViewBindings.findChildViewById(rootView, id);
      if (swSmsNotify == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      TextView tvCarNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_enter_state;
      TextView tvEnterState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnterState == null) {
        break missingId;
      }

      id = R.id.tv_general_auth;
      TextView tvGeneralAuth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralAuth == null) {
        break missingId;
      }

      id = R.id.tv_general_code;
      TextView tvGeneralCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralCode == null) {
        break missingId;
      }

      id = R.id.tv_general_face;
      TextView tvGeneralFace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralFace == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_visitor_end_time;
      TextView tvVisitorEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorEndTime == null) {
        break missingId;
      }

      id = R.id.tv_visitor_location;
      TextView tvVisitorLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorLocation == null) {
        break missingId;
      }

      id = R.id.tv_visitor_name;
      TextView tvVisitorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorName == null) {
        break missingId;
      }

      id = R.id.tv_visitor_number;
      TextView tvVisitorNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorNumber == null) {
        break missingId;
      }

      id = R.id.tv_visitor_reason;
      TextView tvVisitorReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorReason == null) {
        break missingId;
      }

      id = R.id.tv_visitor_start_time;
      TextView tvVisitorStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorStartTime == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeeded; the root is cast to LinearLayout only now, so
      // a root of another type fails after every child was found.
      return new AddVisitorBinding((LinearLayout) rootView, btnConfirm, etVisitorPhone,
          ivVisitorPhone, llCarNumber, llDrive, llGeneralAuth, llGeneralWay, llVisitorEndTime,
          llVisitorFace, llVisitorLocation, llVisitorName, llVisitorNumber, llVisitorPhone,
          llVisitorReason, llVisitorStartTime, binding_titleBar, swCar, swSmsNotify, tvCarNumber,
          tvEnterState, tvGeneralAuth, tvGeneralCode, tvGeneralFace, tvTimeTip, tvVisitorEndTime,
          tvVisitorLocation, tvVisitorName, tvVisitorNumber, tvVisitorReason, tvVisitorStartTime);
    }
    // getResourceName turns the numeric id into a name of the form <package>:id/et_visitor_phone,
    // so the message names the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps a missing view from surfacing later as a null field;
    // callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
