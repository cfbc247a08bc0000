/*
 * Gives typed access to the views in the activity_car_number layout, including a KeyboardView and
 * a VerificationCodeView. Callers inflate the layout, optionally adding it to a parent, or call
 * bind on a root they already have. bind checks six required ids in the order bottom_view, icv,
 * key_board_view, rl_title, tv_add, tv_finish, and builds the instance only when every one is
 * found. The first absent id stops the search, and its resource name is reported in a
 * NullPointerException.
 */
package app.binding2;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.VerificationCodeView;

public final class ActivityCarNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any kind of view that carries the bottom_view id.
   */
  @NonNull
  public final View bottomView;

  /**
   * Filled from the view with id icv.
   */
  @NonNull
  public final VerificationCodeView verificationCodeView;

  @NonNull
  public final KeyboardView keyBoardView;

  @NonNull
  public final CommonTitleBinding titleLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvFinish;

  public ActivityCarNumberBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull VerificationCodeView verificationCodeView, @NonNull KeyboardView keyBoardView,
      @NonNull CommonTitleBinding titleLayout, @NonNull TextView tvAdd,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.verificationCodeView = verificationCodeView;
    this.keyBoardView = keyBoardView;
    this.titleLayout = titleLayout;
    this.tvAdd = tvAdd;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the layout's own root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_car_number, parent, false);
    // A true attachToParent requires a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarNumberBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in "id" for the error below.
    int id;
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.icv;
      VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeView == null) {
        break missingId;
      }

      id = R.id.key_board_view;
      KeyboardView keyBoardView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title wrapper is built before tv_add is checked, so it is created even when a later
      // lookup fails and the method throws.
      CommonTitleBinding titleLayout = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException once all six
      // lookups have passed.
      return new ActivityCarNumberBinding((LinearLayout) rootView, bottomView, verificationCodeView,
          keyBoardView, titleLayout, tvAdd, tvFinish);
    }
    // Example: if only tv_finish is absent, five lookups succeed, id ends as tv_finish, and the
    // message names that id in the form package:id/tv_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
