/*
 * Binds activity_travel_setting: two LinearLayout sections, four RecyclerViews, an included title
 * bar, a SwitchButtonView and a title TextView under a LinearLayout root. inflate builds the tree
 * and passes its root to bind. bind looks up each child in a fixed order, wraps the title bar and
 * constructs the binding. All fields are final, and any missing id makes bind throw instead of
 * returning a partial object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.SwitchButtonView;

public final class TravelSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView commutingRecyclerView;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final RecyclerView mapRecyclerView;

  @NonNull
  public final CommonTitleWithRightImageBinding titleBar;

  @NonNull
  public final SwitchButtonView showSwitch;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored as passed, and bind provides them in this order; the title bar arrives
   * already wrapped.
   */
  public TravelSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout detailLayout,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView commutingRecyclerView,
      @NonNull RecyclerView detailRecyclerView, @NonNull RecyclerView mapRecyclerView,
      @NonNull CommonTitleWithRightImageBinding titleBar, @NonNull SwitchButtonView showSwitch,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.recyclerView = recyclerView;
    this.commutingRecyclerView = commutingRecyclerView;
    this.detailRecyclerView = detailRecyclerView;
    this.mapRecyclerView = mapRecyclerView;
    this.titleBar = titleBar;
    this.showSwitch = showSwitch;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added to parent only when attachToParent is true, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_travel_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id on the first view that was not
      // found.
      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      // The four RecyclerView ids map one-to-one onto four fields. Swapping two ids here would
      // still bind without error but give the lists the wrong fields.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCommuting;
      RecyclerView commutingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commutingRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewDetail;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewMap;
      RecyclerView mapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapRecyclerView == null) {
        break missingId;
      }

      // On this screen rl_title is wrapped in CommonTitleWithRightImageBinding, not CommonTitleBinding.
      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind always receives a found view.
      CommonTitleWithRightImageBinding binding_titleBar = CommonTitleWithRightImageBinding.bind(titleBar);

      id = R.id.switch_show;
      // The generic lookup returns whatever view carries switch_show, typed by this variable, so a
      // view of another class there fails with ClassCastException at this assignment.
      SwitchButtonView showSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the arguments must follow the constructor's
      // parameter order.
      return new TravelSettingBinding((LinearLayout) rootView, contentLayout, detailLayout,
          recyclerView, commutingRecyclerView, detailRecyclerView, mapRecyclerView, binding_titleBar,
          showSwitch, titleText);
    }
    // Reached only after a break; getResourceName turns the failing id into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
