/*
 * Binds the activity_message layout: an EditText, an ImageView, four TextViews and a plain View,
 * all under a LinearLayout root. Each inflate path creates the tree and passes it to bind, which
 * checks the seven required children one after another and throws NullPointerException naming the
 * first id it cannot resolve. Nothing is created or cached beyond the references handed to the
 * constructor.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once; the class keeps no other state.
 */
public final class MessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNotReceive;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Looked up as a plain View, so any view type with id view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  public MessageBinding(@NonNull LinearLayout root, @NonNull EditText etMessage,
      @NonNull ImageView ivBack, @NonNull TextView tvLogin, @NonNull TextView tvNotReceive,
      @NonNull TextView tvTime, @NonNull TextView tvTips, @NonNull View viewLine) {
    this.root = root;
    this.etMessage = etMessage;
    this.ivBack = ivBack;
    this.tvLogin = tvLogin;
    this.tvNotReceive = tvNotReceive;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot false lets parent supply layout params without the inflater attaching
    // the view; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, in which case parent must be non-null; the
      // one-argument inflate never reaches this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.et_message;
      // The local's type fixes the generic return of findChildViewById, so a view with this id of
      // the wrong class fails with ClassCastException rather than the missing-view message.
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_not_receive;
      TextView tvNotReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvNotReceive == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new MessageBinding((LinearLayout) rootView, etMessage, ivBack, tvLogin, tvNotReceive,
          tvTime, tvTips, viewLine);
    }
    // For example, with et_message present but tv_time absent, id ends as R.id.tv_time and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
