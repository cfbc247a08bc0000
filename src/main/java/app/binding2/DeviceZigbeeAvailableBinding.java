/*
 * Binds the views of the activity_device_zigbee_available layout to typed final fields, so a
 * screen can use them without doing its own id lookups. Callers can use inflate, which inflates
 * the layout and hands the new root to bind. They can also call bind on a root they already hold.
 * bind finds five views by id in a fixed order, wraps the title view in a CommonTitleBinding and
 * builds the instance. The first id it cannot find stops the lookups with a NullPointerException
 * that names that id.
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
 * 可操作设备
 */
public final class DeviceZigbeeAvailableBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns; bind fills it by casting the view it is
     * given to LinearLayout.
     */
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout productLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView productRecyclerView;

    /**
     * Built by passing the view with id rl_title to CommonTitleBinding.bind, rather than storing
     * that view itself.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    public DeviceZigbeeAvailableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout,
                                        @NonNull LinearLayout productLayout, @NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView productRecyclerView, @NonNull CommonTitleBinding titleBar) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.productLayout = productLayout;
        this.recyclerView = recyclerView;
        this.productRecyclerView = productRecyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceZigbeeAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is never attached and the inflater has no parent to build
        // its layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceZigbeeAvailableBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent is still passed so the inflater can create
        // layout params for root, and attaching happens only below. When attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_device_zigbee_available, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceZigbeeAvailableBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup stores its id and leaves this labeled block for the throw below, while
        // success returns from inside, so the throw runs only when a view is missing. Only the
        // first missing view in this order is reported: with ll_empty and recyclerView both
        // absent, the message names ll_empty.
        missingId:
        {
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.ll_empty);
            if (emptyLayout == null) {
                id = R.id.ll_empty;
            } else {
                LinearLayout productLayout = ViewBindings.findChildViewById(rootView, R.id.ll_product);
                if (productLayout == null) {
                    id = R.id.ll_product;
                } else {
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                    if (recyclerView == null) {
                        id = R.id.recyclerView;
                    } else {
                        RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView_product);
                        if (productRecyclerView == null) {
                            id = R.id.recyclerView_product;
                        } else {
                            View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
                            if (rlTitle == null) {
                                id = R.id.rl_title;
                            } else {
                                CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

                                return new DeviceZigbeeAvailableBinding((LinearLayout) rootView, emptyLayout,
                                        productLayout, recyclerView, productRecyclerView, titleBar);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so a missing ll_product gives
        // "Missing required view with ID: " followed by the package name and :id/ll_product.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
