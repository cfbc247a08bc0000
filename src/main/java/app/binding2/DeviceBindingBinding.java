/*
 * Holds direct references to the views of the activity_device_binding layout, so callers reach
 * them through fields instead of repeated lookups. Both inflate overloads build the hierarchy and
 * hand its root to bind, which can also be called on a root inflated elsewhere. bind resolves
 * twenty-two ids in a fixed order, one of them the included title bar, which becomes a nested
 * CommonTitleBinding, and passes every result to the constructor. An instance exists only if all
 * of those ids are found and the root is a RelativeLayout; every field is final and set once.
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

import com.elrenix.baselibrary.base.widget.DashLineView;
import com.elrenix.customer.R;

import pl.droidsonroids.gif.GifImageView;

public final class DeviceBindingBinding implements ViewBinding {
  /**
   * Always the exact view handed to bind, cast to RelativeLayout; the view fields below are found
   * beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bindImage;

  @NonNull
  public final RelativeLayout bindLayout;

  @NonNull
  public final RelativeLayout bindBgLayout;

  @NonNull
  public final TextView bindText;

  @NonNull
  public final ImageView bindingImage;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout connectBgLayout;

  @NonNull
  public final ImageView connectImage;

  @NonNull
  public final RelativeLayout connectLayout;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final RelativeLayout loginBgLayout;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final DashLineView line1;

  @NonNull
  public final DashLineView line2;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView rebindText;

  /**
   * Declared as GifImageView, so iv_scan in the layout must be that class. findChildViewById
   * returns its result through a generic type, so a mismatch shows up as ClassCastException at the
   * assignment in bind, not as a missing-view error.
   */
  @NonNull
  public final GifImageView scanImage;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final TextView tipText;

  /**
   * A nested binding rather than a view: the layout included under rl_title is bound separately,
   * and its children are reached through this object's own fields.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Parameters are grouped by view type, not in field order, and bind passes them in exactly this
   * order; since many share a type, swapping two of the same type still compiles but wires the
   * wrong views.
   */
  public DeviceBindingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bindImage,
      @NonNull ImageView bindingImage, @NonNull ImageView connectImage,
      @NonNull ImageView loginImage, @NonNull GifImageView scanImage,
      @NonNull DashLineView line1, @NonNull DashLineView line2,
      @NonNull LinearLayout stepLayout, @NonNull RelativeLayout bindLayout,
      @NonNull RelativeLayout bindBgLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout connectLayout, @NonNull RelativeLayout connectBgLayout,
      @NonNull RelativeLayout loginLayout, @NonNull RelativeLayout loginBgLayout,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView bindText,
      @NonNull TextView connectText, @NonNull TextView loginText, @NonNull TextView nextText,
      @NonNull TextView rebindText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.bindImage = bindImage;
    this.bindLayout = bindLayout;
    this.bindBgLayout = bindBgLayout;
    this.bindText = bindText;
    this.bindingImage = bindingImage;
    this.bottomLayout = bottomLayout;
    this.connectBgLayout = connectBgLayout;
    this.connectImage = connectImage;
    this.connectLayout = connectLayout;
    this.connectText = connectText;
    this.loginBgLayout = loginBgLayout;
    this.loginImage = loginImage;
    this.loginLayout = loginLayout;
    this.loginText = loginText;
    this.line1 = line1;
    this.line2 = line2;
    this.nextText = nextText;
    this.rebindText = rebindText;
    this.scanImage = scanImage;
    this.stepLayout = stepLayout;
    this.tipText = tipText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received; the narrowed return type spares callers
    // a cast.
    return rootView;
  }

  @NonNull
  public static DeviceBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; the caller attaches it,
    // for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params for the root; false keeps
    // the return value the inflated root itself rather than parent, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_device_binding, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout; it does not inflate, and it searches only
   * beneath rootView for each id.
   */
  @NonNull
  public static DeviceBindingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and is reported by id.
    int id;
    // The labelled block is left normally only through the return at its end; every break skips to
    // the error code below with id still holding the id that was not found.
    missingId: {
      // id is set before each lookup so that a break reports this exact id; moving an assignment
      // after its lookup would report the previous id instead. For example, if iv_binding is
      // absent, id is R.id.iv_binding when the break runs.
      id = R.id.iv_bind;
      ImageView bindImage = ViewBindings.findChildViewById(rootView, id);
      if (bindImage == null) {
        break missingId;
      }

      id = R.id.iv_binding;
      ImageView bindingImage = ViewBindings.findChildViewById(rootView, id);
      if (bindingImage == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView connectImage = ViewBindings.findChildViewById(rootView, id);
      if (connectImage == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView loginImage = ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      GifImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = androidx.media.R.id.line1;
      DashLineView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      DashLineView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_step;
      LinearLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.rl_bind;
      RelativeLayout bindLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindLayout == null) {
        break missingId;
      }

      id = R.id.rl_bind_bg;
      RelativeLayout bindBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindBgLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_connect;
      RelativeLayout connectLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.rl_connect_bg;
      RelativeLayout connectBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectBgLayout == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.rl_login_bg;
      RelativeLayout loginBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginBgLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // rl_title is an included layout. CommonTitleBinding.bind binds its own children from the view
      // found here.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_bind;
      TextView bindText = ViewBindings.findChildViewById(rootView, id);
      if (bindText == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView connectText = ViewBindings.findChildViewById(rootView, id);
      if (connectText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_rebind;
      TextView rebindText = ViewBindings.findChildViewById(rootView, id);
      if (rebindText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new DeviceBindingBinding((RelativeLayout) rootView, bindImage, bindingImage,
          connectImage, loginImage, scanImage, line1, line2, stepLayout, bindLayout,
          bindBgLayout, bottomLayout, connectLayout, connectBgLayout, loginLayout, loginBgLayout,
          binding_titleBar, bindText, connectText, loginText, nextText, rebindText, tipText);
    }
    // getResourceName turns the int into its package:id/name form, so a missing tv_tip yields a
    // message ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result, and the exception carries
    // the readable name rather than the raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
