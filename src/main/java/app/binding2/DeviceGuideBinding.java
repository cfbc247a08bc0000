/*
 * Gives typed access to the views of the activity_device_guide layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * twelve required children by id, wraps the rl_title include in a CommonTitleBinding, and passes
 * the results to the constructor. The binding holds only final references to the views that
 * existed when bind ran. If any required id is absent, bind throws instead of returning a partly
 * filled object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

/**
 * Every field is final and set once by the constructor. Each holds a view found under rootView,
 * except titleBar, which is a nested binding over the included title layout.
 */
public final class DeviceGuideBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDeviceImg;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final LinearLayout connectInfoLayout;

    @NonNull
    public final RelativeLayout countTimeLayout;

    @NonNull
    public final RelativeLayout lockLayout;

    /**
     * Built in bind from the view with id rl_title, not from an id named after this field.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView deviceTips;

    @NonNull
    public final TextView deviceTitle;

    @NonNull
    public final TextView next;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvTips;

    /**
     * bind assigns whatever view carries id webview to this FrameLayout-typed field. A view of
     * another type there would fail the cast at assignment.
     */
    @NonNull
    public final FrameLayout webview;

    /**
     * The constructor does no lookups or checks, so a caller who builds a binding directly must
     * pass views already matched to this layout.
     */
    public DeviceGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDeviceImg,
            @NonNull ImageView ivLock, @NonNull LinearLayout connectInfoLayout,
            @NonNull RelativeLayout countTimeLayout, @NonNull RelativeLayout lockLayout,
            @NonNull CommonTitleBinding titleBar, @NonNull TextView deviceTips,
            @NonNull TextView deviceTitle, @NonNull TextView next, @NonNull TextView time,
            @NonNull TextView tvTips, @NonNull FrameLayout webview) {
        this.rootView = rootView;
        this.ivDeviceImg = ivDeviceImg;
        this.ivLock = ivLock;
        this.connectInfoLayout = connectInfoLayout;
        this.countTimeLayout = countTimeLayout;
        this.lockLayout = lockLayout;
        this.titleBar = titleBar;
        this.deviceTips = deviceTips;
        this.deviceTitle = deviceTitle;
        this.next = next;
        this.time = time;
        this.tvTips = tvTips;
        this.webview = webview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as the literal false, so the root is added only by the explicit
        // addView below. A non-null parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_device_guide, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so the id checks run on every inflated tree.
        return bind(root);
    }

    @NonNull
    public static DeviceGuideBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed.
        int id;
        // Each step sets id, looks the view up under rootView, and breaks out of the block on
        // null. Reaching the return means every lookup succeeded. With several views missing, the
        // first in this order is the one reported. For example, if both tv_next and webview were
        // absent, the message names tv_next.
        missingId: {
            id = R.id.iv_device_img;
            ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceImg == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.ll_connect_info;
            LinearLayout connectInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (connectInfoLayout == null) {
                break missingId;
            }

            id = R.id.rl_count_time;
            RelativeLayout countTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (countTimeLayout == null) {
                break missingId;
            }

            id = R.id.rl_lock;
            RelativeLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockLayout == null) {
                break missingId;
            }

            id = R.id.rl_title;
            // The title bar is found as a plain View and wrapped by CommonTitleBinding.bind before
            // the later text views are checked.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(titleBar);

            id = R.id.tv_device_tips;
            TextView deviceTips = ViewBindings.findChildViewById(rootView, id);
            if (deviceTips == null) {
                break missingId;
            }

            id = R.id.tv_device_title;
            TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (deviceTitle == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.webview;
            FrameLayout webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all lookups pass. A tree with a
            // different root type throws ClassCastException here rather than the missing-view
            // exception.
            return new DeviceGuideBinding((RelativeLayout) rootView, ivDeviceImg, ivLock, connectInfoLayout,
                    countTimeLayout, lockLayout, binding_rlTitle, deviceTips, deviceTitle, next, time,
                    tvTips, webview);
        }
        // getResourceName turns the numeric id into its full name, such as <package>:id/tv_time
        // when the tv_time lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is the signal for a missing view. Its message ends with the
        // resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
