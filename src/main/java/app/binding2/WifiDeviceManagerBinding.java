/*
 * Holds typed references to the views of the activity_wifi_device_manager layout. Its root is a
 * RelativeLayout rather than a LinearLayout, so getRoot and the root field use that type. inflate
 * produces the root and passes it to bind. bind finds ll_empty, recyclerView, rl_tips, rl_title,
 * tv_next, tv_refresh and tv_tips in that order, wrapping rl_title in a CommonTitleBinding. The
 * first id not found stops the lookups and is named in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WifiDeviceManagerBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so this binding cannot be built on a root of
   * another type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTips;

  public WifiDeviceManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTips, @NonNull CommonTitleBinding titleBar,
      @NonNull TextView tvNext, @NonNull TextView tvRefresh, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.rlTips = rlTips;
    this.titleBar = titleBar;
    this.tvNext = tvNext;
    this.tvRefresh = tvRefresh;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wifi_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiDeviceManagerBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // On a null lookup, control leaves this block with id holding that lookup's id; for example,
    // with ll_empty and recyclerView found but rl_tips absent, the message names rl_tips.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout rlTips = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built before tv_next is looked up, so an exception from
      // CommonTitleBinding.bind surfaces even when later views are also missing.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root's RelativeLayout cast happens here,
      // last.
      return new WifiDeviceManagerBinding((RelativeLayout) rootView, llEmpty, recyclerView, rlTips,
          binding_titleBar, tvNext, tvRefresh, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
