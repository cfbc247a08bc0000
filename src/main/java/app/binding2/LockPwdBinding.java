/*
 * Binds activity_lock_pwd, whose RelativeLayout root holds a VerificationCodeView, three TextViews
 * and an included title bar. inflate creates the tree and delegates to bind. bind finds each child
 * by id and, for the title bar, hands the rl_title view to CommonTitleBinding.bind so that the
 * nested binding exposes the bar's own children. Either every field is set or an exception is
 * thrown.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.VerificationCodeView;

public final class LockPwdBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final VerificationCodeView verificationCodeView;

  /**
   * This is a nested binding over the rl_title subtree rather than a single view; its children are
   * resolved by CommonTitleBinding.bind, not here.
   */
  public final CommonTitleBinding titleBar;

  public final TextView tvNext;

  public final TextView tvTipsContent;

  public final TextView tvTipsTitle;

  public LockPwdBinding(RelativeLayout rootView, VerificationCodeView verificationCodeView,
      CommonTitleBinding titleBar, TextView tvNext, TextView tvTipsContent, TextView tvTipsTitle) {
    this.rootView = rootView;
    this.verificationCodeView = verificationCodeView;
    this.titleBar = titleBar;
    this.tvNext = tvNext;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LockPwdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LockPwdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lock_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LockPwdBinding bind(View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.icv;
      VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs before tv_next is checked, so anything CommonTitleBinding.bind does happens
      // ahead of the lookups for tv_next, tv_tips_content and tv_tips_title.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException only after all five
      // lookups succeed.
      return new LockPwdBinding((RelativeLayout) rootView, verificationCodeView, binding_titleBar,
          tvNext, tvTipsContent, tvTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
