/*
 * Gives typed access to the views of activity_route_admin_check under its LinearLayout root.
 * inflate builds the tree and calls bind, which fetches seven required views in alphabetical order
 * of id. bind turns the rl_title view into a CommonTitleBinding and hands all of them to the
 * constructor. The binding stores view references only and no text of its own, so etAdminPwd's
 * contents live in that EditText. A missing view stops binding with a NullPointerException that
 * names the first id not found.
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

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RouteAdminCheckBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etAdminPwd;

    @NonNull
    public final ImageView deletePwdImage;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView showPwdImage;

    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView deviceNameText;

    @NonNull
    public final TextView nextText;

    /**
     * Stores each view as given, with no null or type checks. Three ImageView parameters sit side
     * by side, so swapping them in a call compiles but binds the wrong views.
     */
    public RouteAdminCheckBinding(@NonNull LinearLayout rootView, @NonNull EditText etAdminPwd,
                                   @NonNull ImageView deletePwdImage, @NonNull ImageView ivDevice,
                                   @NonNull ImageView showPwdImage, @NonNull CommonTitleBinding titleBar,
                                   @NonNull TextView deviceNameText, @NonNull TextView nextText) {
        this.rootView = rootView;
        this.etAdminPwd = etAdminPwd;
        this.deletePwdImage = deletePwdImage;
        this.ivDevice = ivDevice;
        this.showPwdImage = showPwdImage;
        this.titleBar = titleBar;
        this.deviceNameText = deviceNameText;
        this.nextText = nextText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteAdminCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteAdminCheckBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false even when attaching, because LayoutInflater would otherwise return the
        // parent, and bind needs the inflated root.
        View root = inflater.inflate(R.layout.activity_route_admin_check, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteAdminCheckBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_admin_pwd;
            // The generic result is cast to EditText on assignment, so a view of another class
            // under et_admin_pwd throws ClassCastException rather than reaching the null check.
            EditText etAdminPwd = ViewBindings.findChildViewById(rootView, id);
            if (etAdminPwd == null) {
                break missingId;
            }

            id = R.id.iv_delete_pwd;
            ImageView deletePwdImage = ViewBindings.findChildViewById(rootView, id);
            if (deletePwdImage == null) {
                break missingId;
            }

            id = R.id.iv_device;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.iv_show_pwd;
            ImageView showPwdImage = ViewBindings.findChildViewById(rootView, id);
            if (showPwdImage == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Failures inside CommonTitleBinding.bind propagate from here before tv_device_name is
            // looked up.
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_device_name;
            TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameText == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView nextText = ViewBindings.findChildViewById(rootView, id);
            if (nextText == null) {
                break missingId;
            }

            return new RouteAdminCheckBinding((LinearLayout) rootView, etAdminPwd, deletePwdImage,
                    ivDevice, showPwdImage, titleBar, deviceNameText, nextText);
        }
        // id still holds the last lookup tried. For example, with iv_show_pwd absent it is that
        // id, and getResourceName gives its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
