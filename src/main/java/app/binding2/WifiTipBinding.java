/*
 * Binds the activity_wifi_tip layout. inflate creates the tree under a RelativeLayout root, and
 * bind looks up five required views in alphabetical order of id, wrapping the rl_title view in a
 * CommonTitleBinding before calling the constructor. Fields do not share the ids' names: tvNext is
 * found at tv_login, tvSetWifi at tv_open_wifi, ivWifiTip at iv_tip and tvTips at tv_tip.
 */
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

public final class WifiTipBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivWifiTip;

    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvSetWifi;

    @NonNull
    public final TextView tvTips;

    /**
     * Assigns the views as given. Three TextView parameters are adjacent, so their order in a call
     * must match the fields.
     */
    public WifiTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWifiTip,
                           @NonNull CommonTitleBinding titleBar, @NonNull TextView tvNext,
                           @NonNull TextView tvSetWifi, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.ivWifiTip = ivWifiTip;
        this.titleBar = titleBar;
        this.tvNext = tvNext;
        this.tvSetWifi = tvSetWifi;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WifiTipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WifiTipBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, since attaching here would return the parent instead of the
        // root that bind needs.
        View root = inflater.inflate(R.layout.activity_wifi_tip, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WifiTipBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break leaves the missing view's id for the
        // message.
        int id;
        missingId: {
            id = R.id.iv_tip;
            ImageView ivWifiTip = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiTip == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Any exception from CommonTitleBinding.bind leaves this method before the tv_ lookups
            // run.
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_login;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_open_wifi;
            TextView tvSetWifi = ViewBindings.findChildViewById(rootView, id);
            if (tvSetWifi == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout or this cast throws ClassCastException.
            return new WifiTipBinding((RelativeLayout) rootView, ivWifiTip, titleBar, tvNext,
                    tvSetWifi, tvTips);
        }
        // For example, if tv_open_wifi is absent, the lookups stop there and its full resource
        // name goes into the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
