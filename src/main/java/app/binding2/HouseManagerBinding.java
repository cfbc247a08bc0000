/*
 * Binds the activity_house_manager layout: a LinearLayout root holding a CommonEmptyLayout, a
 * RecyclerView, a SmartRefreshLayout and an included title bar. The inflate overloads only create
 * the tree and delegate to bind. bind finds the four children in a fixed order and builds the
 * binding. The first absent id ends the search with a NullPointerException naming that id.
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

public final class HouseManagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CommonEmptyLayout emptyLayout;

    /**
     * Comes from the view with id recyclerView; the field name and the id differ.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * A nested binding over the rl_title include, so its inner views are reached through this
     * object.
     */
    @NonNull
    public final CommonTitleWithRightImageBinding titleBar;

    public HouseManagerBinding(@NonNull LinearLayout rootView,
            @NonNull CommonEmptyLayout emptyLayout, @NonNull RecyclerView list,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonTitleWithRightImageBinding titleBar) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HouseManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HouseManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is the literal false, so attaching happens only through the addView below.
        // A non-null parent still provides layout params.
        View root = inflater.inflate(R.layout.activity_house_manager, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HouseManagerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order empty_layout, recyclerView, refresh_layout, rl_title. When
        // several are missing, the earliest in that order is the one named.
        missingId: {
            id = R.id.empty_layout;
            CommonEmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The titleBar field comes from R.id.rl_title and is wrapped as CommonTitleWithRightImageBinding,
            // not CommonTitleBinding.
            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            CommonTitleWithRightImageBinding binding_rlTitle = CommonTitleWithRightImageBinding.bind(rlTitle);

            // Casting the root to LinearLayout throws ClassCastException if the tree has another
            // root type, even though every child was found.
            return new HouseManagerBinding((LinearLayout) rootView, emptyLayout, list, refreshLayout,
                    binding_rlTitle);
        }
        // Converts the failed numeric id into its resource name, for example
        // <package>:id/refresh_layout, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
