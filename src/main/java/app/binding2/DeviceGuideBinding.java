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
 * Handles for activity_device_guide. Twelve children are required, and any one missing aborts the
 * whole bind.
 */
public final class DeviceGuideBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDeviceImg;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final LinearLayout llConnectInfo;

    @NonNull
    public final RelativeLayout rlCountTime;

    @NonNull
    public final RelativeLayout rlLock;

    @NonNull
    public final TitleBarBinding rlTitle;

    @NonNull
    public final TextView tvDeviceTips;

    @NonNull
    public final TextView tvDeviceTitle;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTips;

    /**
     * Held as a FrameLayout, found under the id webview.
     */
    @NonNull
    public final FrameLayout webview;

    public DeviceGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDeviceImg,
            @NonNull ImageView ivLock, @NonNull LinearLayout llConnectInfo,
            @NonNull RelativeLayout rlCountTime, @NonNull RelativeLayout rlLock,
            @NonNull TitleBarBinding rlTitle, @NonNull TextView tvDeviceTips,
            @NonNull TextView tvDeviceTitle, @NonNull TextView tvNext, @NonNull TextView tvTime,
            @NonNull TextView tvTips, @NonNull FrameLayout webview) {
        this.rootView = rootView;
        this.ivDeviceImg = ivDeviceImg;
        this.ivLock = ivLock;
        this.llConnectInfo = llConnectInfo;
        this.rlCountTime = rlCountTime;
        this.rlLock = rlLock;
        this.rlTitle = rlTitle;
        this.tvDeviceTips = tvDeviceTips;
        this.tvDeviceTitle = tvDeviceTitle;
        this.tvNext = tvNext;
        this.tvTime = tvTime;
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
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate lets the parent supply layout params. A true attachToParent with a null
        // parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_device_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceGuideBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view being looked up. On break it names the first missing view in this
        // fixed order.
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
            LinearLayout llConnectInfo = ViewBindings.findChildViewById(rootView, id);
            if (llConnectInfo == null) {
                break missingId;
            }

            id = R.id.rl_count_time;
            RelativeLayout rlCountTime = ViewBindings.findChildViewById(rootView, id);
            if (rlCountTime == null) {
                break missingId;
            }

            id = R.id.rl_lock;
            RelativeLayout rlLock = ViewBindings.findChildViewById(rootView, id);
            if (rlLock == null) {
                break missingId;
            }

            id = R.id.rl_title;
            // The title bar is found as a plain View and wrapped by TitleBarBinding.bind before
            // the later text views are checked.
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            TitleBarBinding binding_rlTitle = TitleBarBinding.bind(rlTitle);

            id = R.id.tv_device_tips;
            TextView tvDeviceTips = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceTips == null) {
                break missingId;
            }

            id = R.id.tv_device_title;
            TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceTitle == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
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

            // Arguments must follow the constructor's parameter order. Five are TextViews, so
            // swapping two of them still compiles. The root must be a RelativeLayout or the cast
            // throws.
            return new DeviceGuideBinding((RelativeLayout) rootView, ivDeviceImg, ivLock, llConnectInfo,
                    rlCountTime, rlLock, binding_rlTitle, tvDeviceTips, tvDeviceTitle, tvNext, tvTime,
                    tvTips, webview);
        }
        // The message carries the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
