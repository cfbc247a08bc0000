/*
 * Inflates activity_route_admin_info, or binds an inflated view, and gives typed access to two
 * EditText fields, four image views, a length tip, a next text view and the title bar wrapped as a
 * CommonTitleBinding. bind walks the nine child ids in a fixed order and stops at the first one
 * that is absent. It then throws a NullPointerException carrying that resource name. The
 * constructor stores what bind found without checks of its own.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class RouteAdminInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etAdminPwd;

    @NonNull
    public final EditText etAdminRePwd;

    /**
     * The four icon fields are independent views, each filled from its own id: iv_delete_pwd,
     * iv_delete_re_pwd, iv_show_pwd and iv_show_re_pwd.
     */
    @NonNull
    public final ImageView ivDeletePwd;

    @NonNull
    public final ImageView ivDeleteRePwd;

    @NonNull
    public final ImageView ivShowPwd;

    @NonNull
    public final ImageView ivShowRePwd;

    @NonNull
    public final CommonTitleBinding rlTitle;

    @NonNull
    public final TextView tvLengthTip;

    @NonNull
    public final TextView tvNext;

    public RouteAdminInfoBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etAdminPwd, @NonNull EditText etAdminRePwd,
            @NonNull ImageView ivDeletePwd, @NonNull ImageView ivDeleteRePwd,
            @NonNull ImageView ivShowPwd, @NonNull ImageView ivShowRePwd,
            @NonNull CommonTitleBinding rlTitle, @NonNull TextView tvLengthTip,
            @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.etAdminPwd = etAdminPwd;
        this.etAdminRePwd = etAdminRePwd;
        this.ivDeletePwd = ivDeletePwd;
        this.ivDeleteRePwd = ivDeleteRePwd;
        this.ivShowPwd = ivShowPwd;
        this.ivShowRePwd = ivShowRePwd;
        this.rlTitle = rlTitle;
        this.tvLengthTip = tvLengthTip;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteAdminInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteAdminInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation stays detached, and the parent serves only to build layout params. A null
        // parent combined with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.activity_route_admin_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteAdminInfoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        missingId: {
            // findChildViewById's result is assigned to a typed variable, so a view of the wrong
            // class under an id throws ClassCastException at that assignment. Example: if both
            // EditTexts are found but iv_delete_pwd is not, id is R.id.iv_delete_pwd at the break
            // and the message names it.
            id = R.id.et_admin_pwd;
            EditText etAdminPwd = ViewBindings.findChildViewById(rootView, id);
            if (etAdminPwd == null) {
                break missingId;
            }

            id = R.id.et_admin_re_pwd;
            EditText etAdminRePwd = ViewBindings.findChildViewById(rootView, id);
            if (etAdminRePwd == null) {
                break missingId;
            }

            id = R.id.iv_delete_pwd;
            ImageView ivDeletePwd = ViewBindings.findChildViewById(rootView, id);
            if (ivDeletePwd == null) {
                break missingId;
            }

            id = R.id.iv_delete_re_pwd;
            ImageView ivDeleteRePwd = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteRePwd == null) {
                break missingId;
            }

            id = R.id.iv_show_pwd;
            ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowPwd == null) {
                break missingId;
            }

            id = R.id.iv_show_re_pwd;
            ImageView ivShowRePwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowRePwd == null) {
                break missingId;
            }

            // rl_title is seventh in the order, so a layout missing tv_length_tip and tv_next
            // reports rl_title first if rl_title is also absent.
            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Only the rl_title view is wrapped in its own CommonTitleBinding. All other fields hold
            // the views themselves.
            CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_length_tip;
            TextView tvLengthTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLengthTip == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // The root cast runs last, after all nine children are found. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new RouteAdminInfoBinding((LinearLayout) rootView, etAdminPwd, etAdminRePwd,
                    ivDeletePwd, ivDeleteRePwd, ivShowPwd, ivShowRePwd, binding_rlTitle,
                    tvLengthTip, tvNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
