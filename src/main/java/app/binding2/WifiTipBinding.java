package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_wifi_tip. Each field is required, so bind either fills all of them
 * or throws.
 */
public final class WifiTipBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView tipIcon;

    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView loginText;

    @NonNull
    public final TextView openWifiText;

    @NonNull
    public final TextView tipText;

    /**
     * No checks are made here. Direct callers must pass views that exist.
     */
    public WifiTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tipIcon,
                           @NonNull CommonTitleBinding titleBar, @NonNull TextView loginText,
                           @NonNull TextView openWifiText, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.tipIcon = tipIcon;
        this.titleBar = titleBar;
        this.loginText = loginText;
        this.openWifiText = openWifiText;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WifiTipBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout params are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WifiTipBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. Attaching happens by hand and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wifi_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WifiTipBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the id of the missing view for the
        // message.
        missingId: {
            id = R.id.iv_tip;
            ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipIcon == null) {
                break missingId;
            }

            // This view is wrapped in a CommonTitleBinding rather than stored itself.
            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_login;
            TextView loginText = ViewBindings.findChildViewById(rootView, id);
            if (loginText == null) {
                break missingId;
            }

            id = R.id.tv_open_wifi;
            TextView openWifiText = ViewBindings.findChildViewById(rootView, id);
            if (openWifiText == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws.
            return new WifiTipBinding((RelativeLayout) rootView, tipIcon, titleBar, loginText,
                    openWifiText, tipText);
        }
        // Reports only the first missing id in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
