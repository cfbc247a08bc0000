/*
 * Binds the views of a Bluetooth device scan screen: a device list, a tips area with its text, a
 * refresh text and a title bar under a LinearLayout root. Either inflate overload builds the tree
 * and calls bind. bind checks five ids in order, wraps the title container in a nested binding and
 * throws, naming the id, at the first missing view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

/**
 * View binding for the {@code activity_scan_bluetooth_device} layout.
 */
public final class ScanBluetoothDeviceBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from the id rl_tips, so the field name and the layout id differ.
     */
    @NonNull
    public final RelativeLayout tipsLayout;

    /**
     * Nested binding over rl_title.
     */
    @NonNull
    public final CommonTitleBinding title;

    /**
     * The view with id tv_refresh, typed as a TextView.
     */
    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvTips;

    /**
     * Stores the views as passed; parameter order matters because two neighbouring parameters
     * share the TextView type.
     */
    public ScanBluetoothDeviceBinding(@NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout tipsLayout,
            @NonNull CommonTitleBinding title, @NonNull TextView tvRefresh,
            @NonNull TextView tvTips) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.tipsLayout = tipsLayout;
        this.title = title;
        this.tvRefresh = tvRefresh;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScanBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root, which the cast
        // in bind relies on.
        View view = inflater.inflate(R.layout.activity_scan_bluetooth_device, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true but parent is null.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ScanBluetoothDeviceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order of checks: recycler_view, rl_tips, rl_title, tv_refresh, tv_tips.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_tips;
            // The local is named after the id, but it is stored in the tipsLayout field.
            RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
            if (rlTips == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // An exception raised inside CommonTitleBinding.bind leaves this method uncaught.
            CommonTitleBinding title = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new ScanBluetoothDeviceBinding((LinearLayout) rootView, recyclerView, rlTips,
                    title, tvRefresh, tvTips);
        }
        // With tv_refresh and tv_tips both absent, only tv_refresh is reported, since it is
        // checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
