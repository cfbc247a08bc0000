/*
 * Gives typed access to the door-lock list layout: an empty-state view, a RecyclerView, a
 * SmartRefreshLayout and a title bar. inflate builds the tree and passes its root to bind, which
 * looks up the children in a fixed order and throws naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.CommonEmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDoorLockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CommonEmptyLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final CommonTitleBinding titleBar;

    public ActivityDoorLockBinding(@NonNull LinearLayout rootView,
            @NonNull CommonEmptyLayout emptyLayout, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonTitleBinding titleBar) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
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
    public static ActivityDoorLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDoorLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; the view joins it through addView below,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_door_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDoorLockBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // The lookup order decides which id is reported: with empty_layout and recyclerView
            // both absent, the break happens at empty_layout and only that name appears.
            id = R.id.empty_layout;
            CommonEmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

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
            // Only the presence of rl_title is checked here; whatever CommonTitleBinding.bind
            // needs inside it is left to that method, which runs before this binding is built.
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            // The root cast to LinearLayout comes after all lookups, so a root of another type
            // fails with ClassCastException rather than the missing-view message.
            return new ActivityDoorLockBinding((LinearLayout) rootView, emptyLayout, recyclerView,
                    refreshLayout, titleBar);
        }
        // getResourceName gives the full name of the value left in id, in the form
        // package:type/entry. For example, it gives package:id/refresh_layout when only
        // refresh_layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
