/*
 * Binds a search screen: a LinearLayout root holding an AppCompat SearchView, a RecyclerView and a
 * cancel TextView. The inflate methods inflate activity_location and pass the root to bind. bind
 * requires all three children, looks them up in the order recyclerView, searchView, tv_cancel, and
 * throws an exception naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 选取地址
 */
public final class LocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is the androidx.appcompat SearchView, not android.widget.SearchView. The layout must
     * declare a compatible class, or the cast in bind fails with ClassCastException.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView tvCancel;

    public LocationBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SearchView searchView, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached by the inflater, so the view returned is the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_location, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationBinding bind(@NonNull View rootView) {
        int id;
        // The search stops at the first missing id. For example, if both searchView and tv_cancel
        // are missing, id is left at R.id.searchView and only that name appears in the message.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, after all three lookups
            // have succeeded.
            return new LocationBinding((LinearLayout) rootView, recyclerView, searchView, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
