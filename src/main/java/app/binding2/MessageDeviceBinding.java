/*
 * Binds the views of a device-message fragment: an empty-state view, a list and a pull-to-refresh
 * container under a LinearLayout root. Callers inflate through either overload, which routes into
 * bind. bind checks three ids in order and either returns the holder or throws an exception naming
 * the first missing id. The holder has no title binding.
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
 * View binding for the {@code fragment_message_device} layout.
 */
public final class MessageDeviceBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Typed as the app's CommonEmptyLayout, so the view with id empty_layout must be that class,
     * or a subclass, for the assignment in bind to work.
     */
    @NonNull
    public final CommonEmptyLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as the library's SmartRefreshLayout, found under the id refresh_layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public MessageDeviceBinding(@NonNull LinearLayout root,
            @NonNull CommonEmptyLayout emptyLayout, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MessageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates as a detached view with no parent supplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is never attached by the inflater itself; attaching, when asked, is
        // done with addView just below.
        View view = inflater.inflate(R.layout.fragment_message_device, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MessageDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order empty_layout, recycler_view, refresh_layout; the error reports
        // only the earliest missing one.
        missingId: {
            id = R.id.empty_layout;
            // findChildViewById gives null when no descendant has the id, and that null is what
            // sends control to the error path.
            CommonEmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed, so every field of the result is
            // non-null.
            return new MessageDeviceBinding((LinearLayout) rootView, emptyLayout, recyclerView,
                    refreshLayout);
        }
        // Resolves the numeric id left by the failed lookup into its resource name so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
