/*
 * Holds typed references to the views of the activity_face_enter layout, which has a LinearLayout
 * root. bind looks up eight required children by id in a fixed order, stopping at the first
 * missing one. The rl_title child is turned into a CommonTitleBinding partway through the
 * sequence. The inflate methods inflate the layout and then call bind on its root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class FaceEnterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView btnNext;

  public final ImageView ivFace;

  public final LinearLayout llFace;

  public final LinearLayout llNotEntered;

  /**
   * Typed as a plain View, so bind puts no widget type on the places_view child.
   */
  public final View placesView;

  public final RelativeLayout rlEntered;

  /**
   * Holds the nested binding built from the rl_title child, not that child view.
   */
  public final CommonTitleBinding rlTitle;

  public final TextView tvReEnter;

  /**
   * Assigns every reference as given; nothing here rejects null, so bind is the path that
   * guarantees each field is filled.
   */
  public FaceEnterBinding(LinearLayout rootView, TextView btnNext, ImageView ivFace, LinearLayout llFace,
      LinearLayout llNotEntered, View placesView, RelativeLayout rlEntered, CommonTitleBinding rlTitle,
      TextView tvReEnter) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivFace = ivFace;
    this.llFace = llFace;
    this.llNotEntered = llNotEntered;
    this.placesView = placesView;
    this.rlEntered = rlEntered;
    this.rlTitle = rlTitle;
    this.tvReEnter = tvReEnter;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FaceEnterBinding bind(View rootView) {
    // Declared outside the labelled block so the failing id can still be read once the block is
    // left.
    int id;
    // Left early with the id of the first child view that is missing.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ll_face;
      LinearLayout llFace = ViewBindings.findChildViewById(rootView, id);
      if (llFace == null) {
        break missingId;
      }

      id = R.id.ll_not_entered;
      LinearLayout llNotEntered = ViewBindings.findChildViewById(rootView, id);
      if (llNotEntered == null) {
        break missingId;
      }

      // Any view type is accepted here, so this lookup fails only when no child has the
      // places_view id.
      id = R.id.places_view;
      View placesView = ViewBindings.findChildViewById(rootView, id);
      if (placesView == null) {
        break missingId;
      }

      id = R.id.rl_entered;
      RelativeLayout rlEntered = ViewBindings.findChildViewById(rootView, id);
      if (rlEntered == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs only after the null check; the rl_title child's own views are bound by
      // CommonTitleBinding.
      CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_re_enter;
      TextView tvReEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvReEnter == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed; a root of another type
      // throws ClassCastException here.
      return new FaceEnterBinding((LinearLayout) rootView, btnNext, ivFace, llFace, llNotEntered,
          placesView, rlEntered, binding_rlTitle, tvReEnter);
    }
    // For example, if only tv_re_enter is missing, id holds R.id.tv_re_enter when the block exits,
    // and the nested title binding already built is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FaceEnterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand after inflating with attach false, so bind always receives
   * the layout root and not the parent.
   */
  public static FaceEnterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_face_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
