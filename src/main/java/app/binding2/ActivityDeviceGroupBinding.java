/*
 * Gives typed access to the views of the activity_device_group layout: a LinearLayout root holding
 * a RecyclerView, a SmartRefreshLayout and a title bar wrapped in a CommonTitleBinding. Both
 * inflate overloads inflate the layout and hand its root to bind, and callers that already hold
 * the root can call bind directly. bind looks up each required child by id in a fixed order and
 * builds the instance only when every lookup succeeds. If a lookup fails, it throws a
 * NullPointerException naming the first id that was not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDeviceGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Holds the binding that CommonTitleBinding.bind built from the rl_title view; the rl_title
     * view itself is not stored as a field.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    public ActivityDeviceGroupBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull CommonTitleBinding titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater uses parent only to build layout params for the
        // root and returns the layout's own root, which bind needs, rather than the parent;
        // attaching is then done by addView. A true attachToParent therefore requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_device_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceGroupBinding bind(@NonNull View rootView) {
            // id holds the view being looked up, so a missing one can be reported by name.
            int id;
            missingId: {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }

                id = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout == null) {
                    break missingId;
                }

                id = R.id.rl_title;
                View rlTitle = ViewBindings.findChildViewById(rootView, id);
                if (rlTitle == null) {
                    break missingId;
                }
                CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

                return new ActivityDeviceGroupBinding((LinearLayout) rootView, recyclerView,
                        refreshLayout, titleBar);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
