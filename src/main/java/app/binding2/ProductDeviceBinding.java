/*
 * Binds the activity_product_device layout: a LinearLayout root with an empty-state container, a
 * RecyclerView and an included title bar. Both inflate overloads end in bind. bind looks up the
 * three children in order, wraps rl_title in a CommonTitleBinding, and constructs the binding. A
 * NullPointerException naming the first absent id is thrown otherwise.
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

public final class ProductDeviceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A plain LinearLayout found by id ll_empty, whereas HouseManagerBinding's emptyLayout is a
     * CommonEmptyLayout.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CommonTitleBinding titleBar;

    public ProductDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyLayout, @NonNull RecyclerView list,
            @NonNull CommonTitleBinding titleBar) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.list = list;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is the literal false, so attaching happens only through the addView below.
        // That branch needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_product_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDeviceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The local names llEmpty and recyclerView reach the fields emptyLayout and list by
            // constructor position only. Reordering arguments would store views in the wrong
            // fields.
            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Looked up as a plain View, then wrapped, so the title's own child views are resolved
            // by CommonTitleBinding.bind.
            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(rlTitle);

            // The root must be a LinearLayout, or this cast throws ClassCastException once every
            // lookup has passed.
            return new ProductDeviceBinding((LinearLayout) rootView, llEmpty, recyclerView,
                    binding_rlTitle);
        }
        // For example, a missing ll_empty is reported as <package>:id/ll_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
