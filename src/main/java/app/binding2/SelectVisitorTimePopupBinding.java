/*
 * Binds the select_visitor_time_popup_window layout: two WheelView pickers and three TextViews
 * under a LinearLayout root. Both inflate overloads return bind's result, and bind looks up
 * date_wheel, hour_wheel, tv_cancel, tv_confirm and tv_title in that order, throwing
 * NullPointerException with the resource name of the first id that has no view.
 */
package app.binding2;

import ando.widget.wheelview.WheelView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds only the six references passed to the constructor; getRoot returns root unchanged.
 */
public final class SelectVisitorTimePopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final WheelView dateWheel;

  @NonNull
  public final WheelView hourWheel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  public SelectVisitorTimePopupBinding(@NonNull LinearLayout root,
      @NonNull WheelView dateWheel, @NonNull WheelView hourWheel, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.root = root;
    this.dateWheel = dateWheel;
    this.hourWheel = hourWheel;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectVisitorTimePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectVisitorTimePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false: parent only informs the layout params, and attaching, if requested,
    // happens on the next line with a required non-null parent.
    View root = inflater.inflate(R.layout.select_visitor_time_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectVisitorTimePopupBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.date_wheel;
      // The local's type fixes the generic return of findChildViewById, so a view with this id
      // that is not a WheelView fails with ClassCastException instead of the missing-view message.
      WheelView dateWheel = ViewBindings.findChildViewById(rootView, id);
      if (dateWheel == null) {
        break missingId;
      }

      id = R.id.hour_wheel;
      WheelView hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the popup layout's top element to be a LinearLayout.
      return new SelectVisitorTimePopupBinding((LinearLayout) rootView, dateWheel, hourWheel,
          tvCancel, tvConfirm, tvTitle);
    }
    // Example: with both wheels present but tv_cancel absent, id equals R.id.tv_cancel here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
