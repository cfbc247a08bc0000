/*
 * Wraps the activity_pair_detail layout, whose root is a RelativeLayout. It exposes an edit field,
 * two lists, address and phone rows with their labels, and a nested title bar binding. Both
 * inflate overloads end in bind, which resolves each ID in a fixed order and calls the constructor
 * only if every lookup succeeds. The first null lookup breaks out of the labeled block, and its ID
 * becomes the resource name in the thrown exception.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPairDetailBinding implements ViewBinding {
  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView iv_right;

  @NonNull
  public final RecyclerView recyclerViewImage;

  @NonNull
  public final RecyclerView recyclerViewQues;

  @NonNull
  public final RelativeLayout rl_address;

  @NonNull
  public final RelativeLayout rl_phone;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tv_address_title;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tv_phone_title;

  /**
   * Typed RelativeLayout because bind casts the given root to it, so passing a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The arguments are assigned without checks; only bind guarantees that they are non-null views
   * taken from one layout.
   */
  public ActivityPairDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMessage, @NonNull ImageView iv_right,
      @NonNull RecyclerView recyclerViewImage, @NonNull RecyclerView recyclerViewQues,
      @NonNull RelativeLayout rl_address, @NonNull RelativeLayout rl_phone,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView tvAddress,
      @NonNull TextView tv_address_title, @NonNull TextView tvNext, @NonNull TextView tvNum,
      @NonNull TextView tvPhone, @NonNull TextView tv_phone_title) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.iv_right = iv_right;
    this.recyclerViewImage = recyclerViewImage;
    this.recyclerViewQues = recyclerViewQues;
    this.rl_address = rl_address;
    this.rl_phone = rl_phone;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tv_address_title = tv_address_title;
    this.tvNext = tvNext;
    this.tvNum = tvNum;
    this.tvPhone = tvPhone;
    this.tv_phone_title = tv_phone_title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation but is never attached by the inflater. The
   * explicit addView does the attaching when attachToParent is true, and in that case parent must
   * not be null.
   */
  @NonNull
  public static ActivityPairDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pair_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a populated binding or throws NullPointerException naming the first missing ID; it
   * never returns null.
   */
  @NonNull
  public static ActivityPairDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_message;
      // Each local is typed by its declaration. A view of a different class under this ID fails
      // with ClassCastException at this assignment, not with the missing-view message.
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      // iv_right, rl_address, rl_phone and the two _title IDs keep their spelling as field names,
      // while et_message, tv_address, tv_next, tv_num and tv_phone become camel case.
      id = R.id.iv_right;
      ImageView iv_right = ViewBindings.findChildViewById(rootView, id);
      if (iv_right == null) {
        break missingId;
      }

      id = R.id.recyclerViewImage;
      RecyclerView recyclerViewImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImage == null) {
        break missingId;
      }

      id = R.id.recyclerViewQues;
      RecyclerView recyclerViewQues = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQues == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rl_address = ViewBindings.findChildViewById(rootView, id);
      if (rl_address == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rl_phone = ViewBindings.findChildViewById(rootView, id);
      if (rl_phone == null) {
        break missingId;
      }

      // rl_title is checked as a plain View and then wrapped by CommonTitleBinding.bind. Exceptions
      // from that call propagate before tvAddress and the later views are checked.
      id = R.id.rl_title;
      View rl_title = ViewBindings.findChildViewById(rootView, id);
      if (rl_title == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rl_title);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tv_address_title = ViewBindings.findChildViewById(rootView, id);
      if (tv_address_title == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tv_phone_title = ViewBindings.findChildViewById(rootView, id);
      if (tv_phone_title == null) {
        break missingId;
      }

      // This is reached only after all thirteen lookups returned non-null. titleBar sits between
      // rl_phone and tvAddress in both the lookup order and the constructor order.
      return new ActivityPairDetailBinding((RelativeLayout) rootView, etMessage, iv_right,
          recyclerViewImage, recyclerViewQues, rl_address, rl_phone, titleBar, tvAddress,
          tv_address_title, tvNext, tvNum, tvPhone, tv_phone_title);
    }
    // For example, if tv_num and tv_phone are both absent, the block exits at tv_num, so id holds
    // tv_num and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
