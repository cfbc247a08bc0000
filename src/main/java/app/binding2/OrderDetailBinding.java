/*
 * Gives typed access to the order detail screen. inflate builds R.layout.activity_order_detail,
 * and bind finds its RecyclerView, its title bar and sixteen TextViews under the RelativeLayout
 * root. The title bar is stored as a CommonTitleBinding, built by handing the found subtree to
 * CommonTitleBinding.bind, so its children are reached through titleBar. bind checks ids in a
 * fixed order and throws a NullPointerException naming the first one missing. The constructor only
 * stores what it is given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.activity_order_detail, plus a nested CommonTitleBinding for the title
 * bar subtree.
 */
public final class OrderDetailBinding implements ViewBinding {
  /**
   * bind casts rootView to RelativeLayout only at the final constructor call, after every lookup.
   * A root of another type therefore throws ClassCastException only once all children have been
   * found.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * No separate field is kept for the rl_title view itself; this class stores only the nested
   * binding built from it.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Assigns each argument unchecked. titleBar must already be bound, as bind does before calling
   * this.
   */
  public OrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitleBinding titleBar,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvContentTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvDescTitle, @NonNull TextView tvNum, @NonNull TextView tvNumTitle,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle, @NonNull TextView tvPhoto,
      @NonNull TextView tvState, @NonNull TextView tvStateTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvNum = tvNum;
    this.tvNumTitle = tvNumTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPhoto = tvPhoto;
    this.tvState = tvState;
    this.tvStateTitle = tvStateTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Same as the three-argument form with no parent: root-level layout parameters from the XML are
   * not resolved against a container, and nothing is attached.
   */
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. Attaching is done by the explicit
   * addView, which runs before bind, so a bind failure leaves the root already added to parent. A
   * true attachToParent requires a non-null parent.
   */
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up recyclerView first, then the title bar, then the TextViews in the order written. The
   * first missing id ends the search. For example, with the title bar present but tv_cancel
   * absent, CommonTitleBinding.bind has already run, and id holds R.id.tv_cancel when the
   * exception is built.
   */
  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The title bar is fetched as a plain View, so no cast can fail here. CommonTitleBinding.bind
      // handles its children, and anything that call throws propagates unchanged instead of being
      // reported through id.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // This runs before the remaining TextView lookups, so an error inside the title bar is
      // thrown even if later TextViews would also be missing.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num_title;
      TextView tvNumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_title;
      TextView tvStateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      return new OrderDetailBinding((RelativeLayout) rootView, recyclerView, titleBar, tvAddress,
          tvAddressTitle, tvCancel, tvContent, tvContentTitle, tvDesc, tvDescTitle, tvNum,
          tvNumTitle, tvPhone, tvPhoneTitle, tvPhoto, tvState, tvStateTitle, tvTime, tvTimeTitle);
    }
    // id is the failed lookup, because each assignment directly precedes its null check.
    // getResourceName turns it into the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
