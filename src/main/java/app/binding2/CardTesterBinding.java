/*
 * Gives typed access to the views of the activity_card_tester layout so callers need no repeated
 * id lookups. Either inflate overload builds the view tree and passes its root to bind. bind can
 * also be called directly on a tree inflated elsewhere. bind resolves each required child by id in
 * a fixed order and hands them all to the constructor. The title area is stored as a nested
 * CommonTitleBinding rather than as a raw view. All fields are final, so one instance stays tied
 * to the one tree it was built from.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class CardTesterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final LinearLayout llDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvTester;

  public CardTesterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceImg,
      @NonNull LinearLayout llDataView, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView tvClear, @NonNull TextView tvConnect,
      @NonNull TextView tvRetry, @NonNull TextView tvSync, @NonNull TextView tvTester) {
    this.rootView = rootView;
    this.ivDeviceImg = ivDeviceImg;
    this.llDataView = llDataView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvClear = tvClear;
    this.tvConnect = tvConnect;
    this.tvRetry = tvRetry;
    this.tvSync = tvSync;
    this.tvTester = tvTester;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTesterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the tree stays detached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with true would return the parent
    // instead of the layout root, and bind would then cast and search the wrong view. The parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_card_tester, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTesterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the constructor call and falls
    // through to the error path. Lookups stop at the first missing view. For example, if
    // ll_data_view is absent, id is left holding R.id.ll_data_view and recycler_view onward are
    // never searched.
    missingId: {
      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.ll_data_view;
      LinearLayout llDataView = ViewBindings.findChildViewById(rootView, id);
      if (llDataView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rl_title is fetched as a plain View and passed to CommonTitleBinding.bind. The resulting
      // binding is stored as titleBar, not the view itself.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.tv_tester;
      TextView tvTester = ViewBindings.findChildViewById(rootView, id);
      if (tvTester == null) {
        break missingId;
      }

      // rootView is cast here, so a layout whose root is not a LinearLayout fails with
      // ClassCastException even after every child was found.
      return new CardTesterBinding((LinearLayout) rootView, ivDeviceImg, llDataView, recyclerView,
          titleBar, tvClear, tvConnect, tvRetry, tvSync, tvTester);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
