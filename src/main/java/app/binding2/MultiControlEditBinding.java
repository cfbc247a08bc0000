/*
 * Binds the small layout of the multi-control edit screen, made of a list and a title bar under a
 * LinearLayout root. Both inflate overloads end in bind, which checks two ids in order and throws,
 * naming the id, at the first one that is absent.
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

/**
 * View binding for the {@code activity_multi_control_edit} layout.
 */
public final class MultiControlEditBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Bound from the id recycler_view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Wraps the rl_title child through CommonTitleBinding.bind.
     */
    @NonNull
    public final CommonTitleBinding title;

    public MultiControlEditBinding(@NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView, @NonNull CommonTitleBinding title) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MultiControlEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that neither supplies a parent nor attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiControlEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view equal to the layout's root; parent
        // must be non-null when attachToParent is true, or the addView call throws.
        View view = inflater.inflate(R.layout.activity_multi_control_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MultiControlEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so the shared error path below knows which view failed.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Only runs after rl_title is found, so any exception from here comes from
            // CommonTitleBinding.bind itself.
            CommonTitleBinding title = CommonTitleBinding.bind(rlTitle);

            // Fails with ClassCastException if the layout's root is not a LinearLayout.
            return new MultiControlEditBinding((LinearLayout) rootView, recyclerView, title);
        }
        // With two checks, the message names recycler_view if the list is missing and rl_title
        // otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
