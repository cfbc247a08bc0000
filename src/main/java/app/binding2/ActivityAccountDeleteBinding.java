/*
 * Gives typed access to the views of the account-delete layout so callers skip their own lookups.
 * The inflate methods build the view tree from the layout and hand its root to bind. bind finds
 * each required child by id and either builds the binding from all of them or throws naming the
 * first one absent. Every reference is a final field set once in the constructor, so a binding
 * stays tied to the tree it was made from.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.zxing.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountDeleteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llAccountArgument;

    @NonNull
    public final LinearLayout llAccountDelete;

    @NonNull
    public final LinearLayout llReLogin;

    /**
     * Unlike the other fields, this is a nested binding built over the child with id rl_title, not
     * a view.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvRelogin;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvTipsContent;

    /**
     * Only stores its arguments; none of the checks in bind run here, so a direct call accepts
     * views from any tree.
     */
    public ActivityAccountDeleteBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox checkbox, @NonNull ImageView ivIcon,
            @NonNull LinearLayout llAccountArgument, @NonNull LinearLayout llAccountDelete,
            @NonNull LinearLayout llReLogin, @NonNull CommonTitleBinding titleBar,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvRelogin,
            @NonNull TextView tvTimer, @NonNull TextView tvTipsContent) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.ivIcon = ivIcon;
        this.llAccountArgument = llAccountArgument;
        this.llAccountDelete = llAccountDelete;
        this.llReLogin = llReLogin;
        this.titleBar = titleBar;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvRelogin = tvRelogin;
        this.tvTimer = tvTimer;
        this.tvTipsContent = tvTipsContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout parameters from a parent and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are made for it. Attaching is
        // left to addView below, so it happens once and only when asked. The layout id is named
        // through com.elrenix.customer.R in full, not through the imported R.
        View root = inflater.inflate(com.elrenix.customer.R.layout.activity_account_delete, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException after
            // the tree is already inflated.
            parent.addView(root);
        }
        // addView runs before bind, so if a child is missing the parent still holds the new root
        // when the exception leaves.
        return bind(root);
    }

    @NonNull
    public static ActivityAccountDeleteBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // This id comes from the imported com.king.zxing.R, while every later one comes from
            // com.elrenix.customer.R; the failure path resolves whichever number is in id.
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.ll_account_argument;
            LinearLayout llAccountArgument = ViewBindings.findChildViewById(rootView, id);
            if (llAccountArgument == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.ll_account_delete;
            LinearLayout llAccountDelete = ViewBindings.findChildViewById(rootView, id);
            if (llAccountDelete == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.ll_re_login;
            LinearLayout llReLogin = ViewBindings.findChildViewById(rootView, id);
            if (llReLogin == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            id = com.elrenix.customer.R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.tv_relogin;
            TextView tvRelogin = ViewBindings.findChildViewById(rootView, id);
            if (tvRelogin == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.tv_tips_content;
            TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsContent == null) {
                break missingId;
            }

            // Reached only when every lookup found its view. The root cast comes last, so a root
            // of another type gives ClassCastException only after all children were found.
            return new ActivityAccountDeleteBinding((LinearLayout) rootView, checkbox, ivIcon,
                    llAccountArgument, llAccountDelete, llReLogin, titleBar, tvCancel, tvConfirm,
                    tvRelogin, tvTimer, tvTipsContent);
        }
        // id still holds the value assigned just before the failed lookup. Example: with
        // ll_re_login absent, checkbox through llAccountDelete pass and the break leaves id at
        // ll_re_login's value. The message then ends with a name of the form
        // package:id/ll_re_login.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
