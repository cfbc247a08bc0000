/*
 * Collects the views of the activity_env layout. There are air, humidity and temperature sections,
 * each with a LinearLayout, a TextView and a RecyclerView, plus a device section, a refresh
 * layout, a scroll view and two included layouts. inflate produces the tree and passes the root to
 * bind. bind looks up fifteen children in a fixed order, wraps the two includes in their own
 * binding classes and hands everything to the constructor. Fields are final, so one instance
 * always describes one view tree, and an absent id aborts the whole bind with an exception naming
 * it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class EnvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView airRecyclerView;

  @NonNull
  public final RecyclerView humidityRecyclerView;

  @NonNull
  public final LinearLayout airLayout;

  @NonNull
  public final LinearLayout deviceLayout;

  @NonNull
  public final LinearLayout humidityLayout;

  @NonNull
  public final LinearLayout tempLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonDeviceListEmptyBinding emptyState;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView tempRecyclerView;

  @NonNull
  public final TextView airText;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order matches the argument order in bind. The two included layouts arrive already
   * wrapped as CommonDeviceListEmptyBinding and CommonTitleBinding.
   */
  public EnvBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView airRecyclerView,
      @NonNull RecyclerView humidityRecyclerView, @NonNull LinearLayout airLayout,
      @NonNull LinearLayout deviceLayout, @NonNull LinearLayout humidityLayout,
      @NonNull LinearLayout tempLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonDeviceListEmptyBinding emptyState, @NonNull CommonTitleBinding titleBar,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView tempRecyclerView,
      @NonNull TextView airText, @NonNull TextView humidityText, @NonNull TextView tempText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.airRecyclerView = airRecyclerView;
    this.humidityRecyclerView = humidityRecyclerView;
    this.airLayout = airLayout;
    this.deviceLayout = deviceLayout;
    this.humidityLayout = humidityLayout;
    this.tempLayout = tempLayout;
    this.refreshLayout = refreshLayout;
    this.emptyState = emptyState;
    this.titleBar = titleBar;
    this.scrollView = scrollView;
    this.tempRecyclerView = tempRecyclerView;
    this.airText = airText;
    this.humidityText = humidityText;
    this.tempText = tempText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches. The root is added to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnvBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the view that failed.
    // Reordering these pairs changes which id is reported when several are missing, but not
    // whether bind fails.
    missingId: {
      id = R.id.airRecyclerView;
      // The lookup's generic return type is taken from the variable, so a view of another class
      // under this id fails with ClassCastException at the assignment, not with the missing-view
      // message.
      RecyclerView airRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (airRecyclerView == null) {
        break missingId;
      }

      id = R.id.humidityRecyclerView;
      RecyclerView humidityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (humidityRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_air;
      LinearLayout airLayout = ViewBindings.findChildViewById(rootView, id);
      if (airLayout == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.ll_humi;
      LinearLayout humidityLayout = ViewBindings.findChildViewById(rootView, id);
      if (humidityLayout == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      LinearLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      // rl_empty is an included layout; only its root is found here, and
      // CommonDeviceListEmptyBinding.bind resolves what it contains.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested binding is built inline, before the remaining lookups, so an exception from it
      // leaves this method before rl_title is even searched.
      CommonDeviceListEmptyBinding binding_emptyState = CommonDeviceListEmptyBinding.bind(emptyState);

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      // This id comes from the com.king.zxing R class while the others come from the app's R, so
      // the lookup depends on that constant matching the id on this layout's scroll view.
      id = com.king.zxing.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tempRecyclerView;
      RecyclerView tempRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tempRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_air;
      TextView airText = ViewBindings.findChildViewById(rootView, id);
      if (airText == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView humidityText = ViewBindings.findChildViewById(rootView, id);
      if (humidityText == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. All sixteen values are passed by position, so this
      // argument list must follow the constructor's parameter order.
      return new EnvBinding((LinearLayout) rootView, airRecyclerView, humidityRecyclerView,
          airLayout, deviceLayout, humidityLayout, tempLayout, refreshLayout, binding_emptyState,
          binding_titleBar, scrollView, tempRecyclerView, airText, humidityText, tempText,
          titleText);
    }
    // Fallback after a break: the message carries the resource name of the first missing view
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
