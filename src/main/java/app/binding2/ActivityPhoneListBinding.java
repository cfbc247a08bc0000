/*
 * Gives typed access to the views of the activity_phone_list layout: a LinearLayout root holding a
 * CommonEmptyLayout, a RecyclerView, a SmartRefreshLayout and a title bar wrapped in
 * CommonTitleWithRightImageBinding. The inflate overloads inflate the layout and end in bind,
 * which callers may also use on an existing root. bind resolves the four required children by id,
 * stopping at the first one not found, and builds the binding only when all are present. Otherwise
 * it throws a NullPointerException naming the id that failed.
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
import com.elrenix.customer.widget.CommonEmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPhoneListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as the app's CommonEmptyLayout widget. The generic lookup result is cast to this type
     * on assignment, so a view of another class under empty_layout fails with ClassCastException.
     */
    @NonNull
    public final CommonEmptyLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final CommonTitleWithRightImageBinding titleBar;

    public ActivityPhoneListBinding(@NonNull LinearLayout rootView,
            @NonNull CommonEmptyLayout emptyLayout, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull CommonTitleWithRightImageBinding titleBar) {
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
    public static ActivityPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the call returns the layout's own root, which bind needs, while
        // parent still supplies layout params. A true attachToParent needs a non-null parent for
        // the following addView.
        View root = inflater.inflate(R.layout.activity_phone_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneListBinding bind(@NonNull View rootView) {
            // id holds the view being looked up, so a missing one can be reported by name.
            int id;
            missingId: {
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
                CommonTitleWithRightImageBinding titleBar =
                    CommonTitleWithRightImageBinding.bind(rlTitle);

                // rootView is cast to LinearLayout only after every child lookup has passed. A
                // root of another type therefore fails here with ClassCastException rather than
                // with the missing-view message.
                return new ActivityPhoneListBinding((LinearLayout) rootView, emptyLayout,
                        recyclerView, refreshLayout, titleBar);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
