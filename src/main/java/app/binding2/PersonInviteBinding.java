/*
 * Holds the views of the activity_person_invite screen, found once so callers need no repeated
 * lookups. inflate creates the tree and delegates to bind. bind resolves the three buttons, two
 * edit fields, two containers, two lists, the title include and tv_next in a fixed order, and
 * builds the binding only when all of them are present. The first missing id aborts binding with a
 * NullPointerException naming it. The title include is wrapped in a CommonTitleBinding instead of
 * being stored as a bare view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class PersonInviteBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnTop;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llSmartAccount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRemark;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvNext;

  public PersonInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBottom,
      @NonNull TextView btnSave, @NonNull TextView btnTop, @NonNull EditText etAccount,
      @NonNull EditText etRemark, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llSmartAccount, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewRemark, @NonNull CommonTitleBinding titleBar,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnSave = btnSave;
    this.btnTop = btnTop;
    this.etAccount = etAccount;
    this.etRemark = etRemark;
    this.llInfo = llInfo;
    this.llSmartAccount = llSmartAccount;
    this.recyclerView = recyclerView;
    this.recyclerViewRemark = recyclerViewRemark;
    this.titleBar = titleBar;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding to parent happens on the next lines, and
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_person_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonInviteBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id, so any break leaves the unmatched id behind for the
    // error message after the block.
    missingId: {
      id = R.id.btn_bottom;
      TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_top;
      TextView btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_info;
      // Lookups are typed by the local variable. A view with this id that is not a LinearLayout
      // fails with ClassCastException rather than being reported as missing.
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_smart_account;
      LinearLayout llSmartAccount = ViewBindings.findChildViewById(rootView, id);
      if (llSmartAccount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewRemark;
      RecyclerView recyclerViewRemark = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRemark == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Only the include's root is found here. CommonTitleBinding.bind resolves the views inside it,
      // and anything it throws is not caught in this method.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      // tv_next is checked after the title include is bound, so a missing tv_next is reported only
      // once CommonTitleBinding.bind has succeeded.
      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind works only with a root of that type.
      return new PersonInviteBinding((LinearLayout) rootView, btnBottom, btnSave, btnTop, etAccount,
          etRemark, llInfo, llSmartAccount, recyclerView, recyclerViewRemark, titleBar, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
