/*
 * Holds the views of a feedback-list screen: empty-state view, list, pull-to-refresh container and
 * title bar, under a LinearLayout root. Each inflate overload creates the tree and defers to bind.
 * bind finds the children one by one in a set order. It builds the nested title binding after
 * finding its container, and throws an exception naming the first id it cannot find.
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

/**
 * View binding for the {@code activity_my_feedback} layout.
 */
public final class MyFeedbackBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Must be a CommonEmptyLayout in the layout, since bind assigns the found view to that type.
     */
    @NonNull
    public final CommonEmptyLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The SmartRefreshLayout found under refresh_layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Nested binding over rl_title, built last in bind.
     */
    @NonNull
    public final CommonTitleBinding title;

    public MyFeedbackBinding(@NonNull LinearLayout root, @NonNull CommonEmptyLayout emptyLayout,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull CommonTitleBinding title) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still yields the inflated root, which bind then
        // casts; the manual addView follows only when asked.
        View view = inflater.inflate(R.layout.activity_my_feedback, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MyFeedbackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order of checks: empty_layout, recyclerView, refresh_layout, rl_title. With both
            // refresh_layout and rl_title absent, the message names refresh_layout.
            id = R.id.empty_layout;
            CommonEmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // This layout's list uses the id recyclerView, unlike other layouts that use
            // recycler_view.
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
            // Exceptions from CommonTitleBinding.bind are not caught here and reach the caller as
            // they are.
            CommonTitleBinding title = CommonTitleBinding.bind(rlTitle);

            return new MyFeedbackBinding((LinearLayout) rootView, emptyLayout, recyclerView,
                    refreshLayout, title);
        }
        // Turns the id of the first missing view into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
