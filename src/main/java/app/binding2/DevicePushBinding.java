/*
 * Binds a settings screen with a LinearLayout root holding an ImageView, two LinearLayouts, a
 * RecyclerView, two RelativeLayout rows, a SwitchButtonView, two TextViews and an included title
 * bar. inflate creates the root and passes it to bind, and bind also accepts a root inflated
 * elsewhere. bind resolves each required child in a fixed order and wraps the title bar's view in
 * a CommonTitleBinding. It then either returns a binding holding all of them or throws an
 * exception naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.SwitchButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 设备推送设置
 */
public final class DevicePushBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivFamilyLocation;

    @NonNull
    public final LinearLayout llFamilyPerson;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlFamily;

    @NonNull
    public final RelativeLayout rlSwitch;

    /**
     * Nested binding for the included title bar. The title bar's own child views are reached
     * through this object, not through fields of this class.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    /**
     * Same object as rootView, taken by a cast in bind rather than by an id lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SwitchButtonView switchAuto;

    @NonNull
    public final TextView tvFamilyName;

    @NonNull
    public final TextView tvPersonCount;

    public DevicePushBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFamilyLocation,
            @NonNull LinearLayout llFamilyPerson, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlFamily, @NonNull RelativeLayout rlSwitch,
            @NonNull CommonTitleBinding titleBar, @NonNull LinearLayout container,
            @NonNull SwitchButtonView switchAuto, @NonNull TextView tvFamilyName,
            @NonNull TextView tvPersonCount) {
        this.rootView = rootView;
        this.ivFamilyLocation = ivFamilyLocation;
        this.llFamilyPerson = llFamilyPerson;
        this.recyclerView = recyclerView;
        this.rlFamily = rlFamily;
        this.rlSwitch = rlSwitch;
        this.titleBar = titleBar;
        this.container = container;
        this.switchAuto = switchAuto;
        this.tvFamilyName = tvFamilyName;
        this.tvPersonCount = tvPersonCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevicePushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevicePushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is this layout's root and not parent.
        // parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.activity_device_push, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevicePushBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id set to the lookup that failed, and any views already
        // found are discarded. For example, if rl_switch is absent, id is R.id.rl_switch and the
        // message names it, even if later ids are also missing.
        missingId: {
            id = R.id.iv_family_location;
            ImageView ivFamilyLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFamilyLocation == null) {
                break missingId;
            }

            id = R.id.ll_family_person;
            LinearLayout llFamilyPerson = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFamilyPerson == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_family;
            RelativeLayout rlFamily = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlFamily == null) {
                break missingId;
            }

            id = R.id.rl_switch;
            RelativeLayout rlSwitch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSwitch == null) {
                break missingId;
            }

            // Here rl_title is only checked for presence. Its typed child views are resolved by
            // CommonTitleBinding.bind on the view found.
            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            // ClassCastException if the root is not a LinearLayout. This happens only after the
            // lookups above have all succeeded.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.switch_auto;
            // The cast assumes the view with this id is a SwitchButtonView. A view of another
            // class causes a ClassCastException, not the missing-view exception.
            SwitchButtonView switchAuto = (SwitchButtonView) ViewBindings.findChildViewById(rootView, id);
            if (switchAuto == null) {
                break missingId;
            }

            id = R.id.tv_family_name;
            TextView tvFamilyName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFamilyName == null) {
                break missingId;
            }

            id = R.id.tv_person_count;
            TextView tvPersonCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPersonCount == null) {
                break missingId;
            }

            return new DevicePushBinding((LinearLayout) rootView, ivFamilyLocation, llFamilyPerson,
                    recyclerView, rlFamily, rlSwitch, titleBar, container, switchAuto, tvFamilyName,
                    tvPersonCount);
        }
        // Turns the failing numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
