/*
 * Inflates activity_zkpdevice_info, or binds an inflated view, and exposes its RelativeLayout root
 * and sixteen children: four image views, four RelativeLayout containers, seven text views and the
 * title bar wrapped as a CommonTitleBinding. bind resolves the children in a fixed order, building
 * the title binding as soon as rl_title is found. It throws a NullPointerException naming the
 * first id it cannot find. Only after every lookup succeeds does it cast the root and call the
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class ZkpDeviceInfoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDeviceTip;

    @NonNull
    public final ImageView ivIcon;

    /**
     * The l1 and l2 ids form two matching sets, each with an image view, a container and name and
     * title text views. bind resolves every member of both sets separately.
     */
    @NonNull
    public final ImageView ivL1;

    @NonNull
    public final ImageView ivL2;

    @NonNull
    public final RelativeLayout rlImgTips;

    @NonNull
    public final RelativeLayout rlL1;

    @NonNull
    public final RelativeLayout rlL2;

    @NonNull
    public final RelativeLayout rlTips;

    /**
     * Holds the binding built over rl_title, not the raw view.
     */
    @NonNull
    public final CommonTitleBinding rlTitle;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvL1Name;

    @NonNull
    public final TextView tvL1Title;

    @NonNull
    public final TextView tvL2Name;

    @NonNull
    public final TextView tvL2Title;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTipsTitle;

    /**
     * Many neighbouring parameters share a type, so swapping two TextViews or RelativeLayouts
     * still compiles but fills the wrong fields. bind passes them in field order.
     */
    public ZkpDeviceInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivDeviceTip, @NonNull ImageView ivIcon, @NonNull ImageView ivL1,
            @NonNull ImageView ivL2, @NonNull RelativeLayout rlImgTips,
            @NonNull RelativeLayout rlL1, @NonNull RelativeLayout rlL2,
            @NonNull RelativeLayout rlTips, @NonNull CommonTitleBinding rlTitle,
            @NonNull TextView tvConfirm, @NonNull TextView tvL1Name, @NonNull TextView tvL1Title,
            @NonNull TextView tvL2Name, @NonNull TextView tvL2Title, @NonNull TextView tvTips,
            @NonNull TextView tvTipsTitle) {
        this.rootView = rootView;
        this.ivDeviceTip = ivDeviceTip;
        this.ivIcon = ivIcon;
        this.ivL1 = ivL1;
        this.ivL2 = ivL2;
        this.rlImgTips = rlImgTips;
        this.rlL1 = rlL1;
        this.rlL2 = rlL2;
        this.rlTips = rlTips;
        this.rlTitle = rlTitle;
        this.tvConfirm = tvConfirm;
        this.tvL1Name = tvL1Name;
        this.tvL1Title = tvL1Title;
        this.tvL2Name = tvL2Name;
        this.tvL2Title = tvL2Title;
        this.tvTips = tvTips;
        this.tvTipsTitle = tvTipsTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZkpDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZkpDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation stays detached and the parent only provides layout params. addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_zkpdevice_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZkpDeviceInfoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        missingId: {
            // The sixteen lookups run in the order shown, and id always holds the one being tried.
            // Example: if iv_device_tip, iv_icon and iv_l1 are found but iv_l2 is not, the break
            // leaves id at R.id.iv_l2, and the message names iv_l2 whatever comes after.
            id = R.id.iv_device_tip;
            ImageView ivDeviceTip = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceTip == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_l1;
            ImageView ivL1 = ViewBindings.findChildViewById(rootView, id);
            if (ivL1 == null) {
                break missingId;
            }

            id = R.id.iv_l2;
            ImageView ivL2 = ViewBindings.findChildViewById(rootView, id);
            if (ivL2 == null) {
                break missingId;
            }

            // Each container lookup is assigned to a RelativeLayout variable, so a different view
            // class under one of these ids throws ClassCastException at the assignment, not the
            // missing-view error.
            id = R.id.rl_img_tips;
            RelativeLayout rlImgTips = ViewBindings.findChildViewById(rootView, id);
            if (rlImgTips == null) {
                break missingId;
            }

            id = R.id.rl_l1;
            RelativeLayout rlL1 = ViewBindings.findChildViewById(rootView, id);
            if (rlL1 == null) {
                break missingId;
            }

            id = R.id.rl_l2;
            RelativeLayout rlL2 = ViewBindings.findChildViewById(rootView, id);
            if (rlL2 == null) {
                break missingId;
            }

            id = R.id.rl_tips;
            RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
            if (rlTips == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // rl_title is the one child wrapped in its own binding, through CommonTitleBinding.bind.
            // Every other field holds the found view directly.
            CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(rlTitle);

            // The text-view lookups run after the title binding is built. A layout missing
            // rl_title never reaches them.
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_l1_name;
            TextView tvL1Name = ViewBindings.findChildViewById(rootView, id);
            if (tvL1Name == null) {
                break missingId;
            }

            id = R.id.tv_l1_title;
            TextView tvL1Title = ViewBindings.findChildViewById(rootView, id);
            if (tvL1Title == null) {
                break missingId;
            }

            id = R.id.tv_l2_name;
            TextView tvL2Name = ViewBindings.findChildViewById(rootView, id);
            if (tvL2Name == null) {
                break missingId;
            }

            id = R.id.tv_l2_title;
            TextView tvL2Title = ViewBindings.findChildViewById(rootView, id);
            if (tvL2Title == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // tv_tips_title is the last check. Passing it means all sixteen children were found.
            id = R.id.tv_tips_title;
            TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsTitle == null) {
                break missingId;
            }

            // The root cast happens only here, so a layout whose root is not a RelativeLayout
            // passes every child lookup and then fails with ClassCastException.
            return new ZkpDeviceInfoBinding((RelativeLayout) rootView, ivDeviceTip, ivIcon, ivL1,
                    ivL2, rlImgTips, rlL1, rlL2, rlTips, binding_rlTitle, tvConfirm, tvL1Name,
                    tvL1Title, tvL2Name, tvL2Title, tvTips, tvTipsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
