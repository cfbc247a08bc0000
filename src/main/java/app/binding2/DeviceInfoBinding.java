/*
 * Binds the activity_device_info layout: a RelativeLayout root plus thirteen members, which are
 * twelve views and one nested title binding built from the rl_title view. inflate creates the tree
 * and delegates to bind. bind resolves the children one at a time in a fixed order, stops at the
 * first one that is absent, and throws with that view's resource name. When all lookups succeed,
 * the constructor receives every reference at once, and the binding then only exposes them as
 * public final fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrenix.customer.R;
import com.elrenix.customer.widget.FlowLayout;

public final class DeviceInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final SimpleDraweeView ivDevice;

  @NonNull
  public final ImageView nameImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final RelativeLayout nameLayout;

  /**
   * This is a nested binding over the rl_title subtree, not a view. The title's inner views are
   * reached through this object, not directly from this class.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameTipsText;

  @NonNull
  public final TextView startText;

  /**
   * Argument order must match the order bind passes them in. The constructor does no null checks
   * of its own, so a direct caller must supply real views.
   */
  public DeviceInfoBinding(@NonNull RelativeLayout rootView, @NonNull FlowLayout flowLayout,
      @NonNull SimpleDraweeView ivDevice, @NonNull ImageView nameImage,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recommendRecyclerView,
      @NonNull RelativeLayout nameLayout, @NonNull CommonTitleBinding titleBar,
      @NonNull NestedScrollView scrollView, @NonNull TextView confirmText, @NonNull TextView endText,
      @NonNull TextView nameText, @NonNull TextView nameTipsText, @NonNull TextView startText) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivDevice = ivDevice;
    this.nameImage = nameImage;
    this.recyclerView = recyclerView;
    this.recommendRecyclerView = recommendRecyclerView;
    this.nameLayout = nameLayout;
    this.titleBar = titleBar;
    this.scrollView = scrollView;
    this.confirmText = confirmText;
    this.endText = endText;
    this.nameText = nameText;
    this.nameTipsText = nameTipsText;
    this.startText = startText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and, if asked, added afterwards. That way the view
    // handed to bind is always the RelativeLayout root of this layout.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump to the error path after the block. Reaching the return
    // inside it means all thirteen lookups found a view.
    missingId: {
      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, R.id.flow_layout);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_device;
      SimpleDraweeView ivDevice = ViewBindings.findChildViewById(rootView, R.id.iv_device);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_name;
      ImageView nameImage = ViewBindings.findChildViewById(rootView, R.id.iv_name);
      if (nameImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_recommend;
      RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView_recommend);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, R.id.rl_name);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // rl_title is fetched as a plain View because only its presence is checked here. Its
      // children are resolved by CommonTitleBinding.bind on the next line.
      View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      // This ID constant is taken from the com.king.zxing R class, not from R.id. The layout's
      // scroll view must carry an ID that resolves to this same constant. Its resource name is
      // also what the exception reports.
      id = com.king.zxing.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, com.king.zxing.R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      // From here on, the lookups use IDs from R.id again. Only the scroll view above is looked up
      // through the other R class.
      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView endText = ViewBindings.findChildViewById(rootView, R.id.tv_end);
      if (endText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_name_tips;
      TextView nameTipsText = ViewBindings.findChildViewById(rootView, R.id.tv_name_tips);
      if (nameTipsText == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView startText = ViewBindings.findChildViewById(rootView, R.id.tv_start);
      if (startText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. A different root type would fail
      // here with a ClassCastException, not the missing-ID message.
      return new DeviceInfoBinding((RelativeLayout) rootView, flowLayout, ivDevice, nameImage,
          recyclerView, recommendRecyclerView, nameLayout, titleBar, scrollView, confirmText, endText,
          nameText, nameTipsText, startText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, a
    // missing tv_end shows up in the message as a name ending in id/tv_end, not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
