/*
 * Binds the activity_repair layout into final fields: two RecyclerViews, an EditText, several
 * LinearLayout and RelativeLayout containers, TextViews and a title bar. Inflation always ends in
 * bind, which looks up each required id in a fixed order and stops at the first absent one,
 * throwing NullPointerException with its resource name. The rl_title view is not stored directly;
 * it is wrapped by CommonTitleBinding.bind before the remaining TextView lookups run. The
 * constructor stores references only and validates nothing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the activity_repair layout: fourteen required children, one of them bound as
 * a nested CommonTitleBinding.
 */
public final class RepairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Distinct from recyclerView: looked up by R.id.attachedRecyclerView, while recyclerView uses
   * R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView attachedRecyclerView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etRepairContent;

  @NonNull
  public final LinearLayout llRepairAddress;

  @NonNull
  public final LinearLayout llRepairContent;

  @NonNull
  public final LinearLayout llRepairType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEtContent;

  /**
   * A nested binding built from the rl_title view, not the view itself.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvAttachedCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRepairAddress;

  @NonNull
  public final TextView tvRepairType;

  @NonNull
  public final TextView tvSelectTip;

  /**
   * Stores the arguments as given with no null checks; bind is the path that guarantees every
   * argument was found in the layout.
   */
  public RepairBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView attachedRecyclerView, @NonNull TextView btnConfirm,
      @NonNull EditText etRepairContent, @NonNull LinearLayout llRepairAddress,
      @NonNull LinearLayout llRepairContent, @NonNull LinearLayout llRepairType,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlEtContent,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView tvAttachedCount,
      @NonNull TextView tvCount, @NonNull TextView tvRepairAddress, @NonNull TextView tvRepairType,
      @NonNull TextView tvSelectTip) {
    this.root = root;
    this.attachedRecyclerView = attachedRecyclerView;
    this.btnConfirm = btnConfirm;
    this.etRepairContent = etRepairContent;
    this.llRepairAddress = llRepairAddress;
    this.llRepairContent = llRepairContent;
    this.llRepairType = llRepairType;
    this.recyclerView = recyclerView;
    this.rlEtContent = rlEtContent;
    this.titleBar = titleBar;
    this.tvAttachedCount = tvAttachedCount;
    this.tvCount = tvCount;
    this.tvRepairAddress = tvRepairAddress;
    this.tvRepairType = tvRepairType;
    this.tvSelectTip = tvSelectTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params; the view is attached below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so inflate never returns a partial binding; if the view
    // was added to parent above, it stays attached when bind fails.
    return bind(root);
  }

  @NonNull
  public static RepairBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.attachedRecyclerView;
      RecyclerView attachedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachedRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // btn_confirm is bound as a TextView, so the layout element must be a TextView or subclass
      // for the assignment to succeed.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_repair_content;
      EditText etRepairContent = ViewBindings.findChildViewById(rootView, id);
      if (etRepairContent == null) {
        break missingId;
      }

      id = R.id.ll_repair_address;
      LinearLayout llRepairAddress = ViewBindings.findChildViewById(rootView, id);
      if (llRepairAddress == null) {
        break missingId;
      }

      id = R.id.ll_repair_content;
      LinearLayout llRepairContent = ViewBindings.findChildViewById(rootView, id);
      if (llRepairContent == null) {
        break missingId;
      }

      id = R.id.ll_repair_type;
      LinearLayout llRepairType = ViewBindings.findChildViewById(rootView, id);
      if (llRepairType == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_et_content;
      RelativeLayout rlEtContent = ViewBindings.findChildViewById(rootView, id);
      if (rlEtContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Only the presence of rl_title is checked here. The found view is passed whole to
      // CommonTitleBinding.bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the tv_* lookups, so the nested binding is built even when a later id turns
      // out to be missing and the method throws.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_attached_count;
      TextView tvAttachedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachedCount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_repair_address;
      TextView tvRepairAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairAddress == null) {
        break missingId;
      }

      id = R.id.tv_repair_type;
      TextView tvRepairType = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairType == null) {
        break missingId;
      }

      id = R.id.tv_select_tip;
      TextView tvSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTip == null) {
        break missingId;
      }

      // Every lookup passed; the root cast requires the top element of activity_repair to be a
      // LinearLayout.
      return new RepairBinding((LinearLayout) rootView, attachedRecyclerView, btnConfirm,
          etRepairContent, llRepairAddress, llRepairContent, llRepairType, recyclerView,
          rlEtContent, binding_titleBar, tvAttachedCount, tvCount, tvRepairAddress, tvRepairType,
          tvSelectTip);
    }
    // Example: if tv_repair_type is absent, every earlier lookup has succeeded and id equals
    // R.id.tv_repair_type, so the exception text names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
