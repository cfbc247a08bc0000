/*
 * Inflates fragment_house_device, or binds an inflated view, and holds its CoordinatorLayout root,
 * app bar, collapsing toolbar, container, refresh layout, selection bar and two nested bindings,
 * one for rl_empty and one for rl_title. bind looks up each child in turn and wraps rl_empty and
 * rl_title through their own bind methods as soon as each is found. It throws a
 * NullPointerException that names the first id missing. Children come from findChildViewById,
 * which searches below the root, never the root itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HouseDeviceBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * The same object as rootView. bind casts the root once for this field and again in the
     * constructor call.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final CollapsingToolbarLayout collToolbar;

    @NonNull
    public final FrameLayout flFg;

    /**
     * Filled from the view whose layout id is spelled iv_conrifm, so a search of the layout for
     * the id has to use that spelling.
     */
    @NonNull
    public final ImageView ivConfirm;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Stores the binding built over the rl_empty view, not the raw view.
     */
    @NonNull
    public final CommonDeviceListEmptyBinding rlEmpty;

    @NonNull
    public final RelativeLayout rlSelect;

    /**
     * Stores the CommonTitleBinding built over the rl_title view, not the raw view.
     */
    @NonNull
    public final CommonTitleBinding rlTitle;

    @NonNull
    public final TextView tvSelectedNum;

    public HouseDeviceBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout coordinator, @NonNull CollapsingToolbarLayout collToolbar,
            @NonNull FrameLayout flFg, @NonNull ImageView ivConfirm,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonDeviceListEmptyBinding rlEmpty,
            @NonNull RelativeLayout rlSelect, @NonNull CommonTitleBinding rlTitle,
            @NonNull TextView tvSelectedNum) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.collToolbar = collToolbar;
        this.flFg = flFg;
        this.ivConfirm = ivConfirm;
        this.refreshLayout = refreshLayout;
        this.rlEmpty = rlEmpty;
        this.rlSelect = rlSelect;
        this.rlTitle = rlTitle;
        this.tvSelectedNum = tvSelectedNum;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HouseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HouseDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation stays detached and parent only supplies layout params. With attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_house_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HouseDeviceBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        missingId: {
            // Lookups run in this order: appbar, collToolbar, fl_fg, iv_conrifm, refresh_layout,
            // rl_empty, rl_select, rl_title, tv_selected_num. Example: if appbar and collToolbar
            // are present but fl_fg is not, id is R.id.fl_fg at the break, and the exception names
            // fl_fg even if later ids are missing too.
            id = R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // This cast comes after the appbar check. A layout missing appbar therefore fails with
            // the NullPointerException before a wrong root type could fail here with
            // ClassCastException.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.collToolbar;
            CollapsingToolbarLayout collToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collToolbar == null) {
                break missingId;
            }

            id = R.id.fl_fg;
            FrameLayout flFg = ViewBindings.findChildViewById(rootView, id);
            if (flFg == null) {
                break missingId;
            }

            id = R.id.iv_conrifm;
            ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_empty;
            View rlEmpty = ViewBindings.findChildViewById(rootView, id);
            if (rlEmpty == null) {
                break missingId;
            }
            // The rl_empty view is wrapped by CommonDeviceListEmptyBinding.bind, and the field keeps that
            // binding rather than the raw view.
            CommonDeviceListEmptyBinding binding_rlEmpty = CommonDeviceListEmptyBinding.bind(rlEmpty);

            id = R.id.rl_select;
            RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
            if (rlSelect == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Built right after rl_title is found and before tv_selected_num is looked up.
            CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_selected_num;
            TextView tvSelectedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedNum == null) {
                break missingId;
            }

            // The arguments must follow the constructor's order. The rlEmpty and rlTitle slots
            // take the nested bindings, not the views found for those ids.
            return new HouseDeviceBinding((CoordinatorLayout) rootView, appBar, coordinator,
                    collToolbar, flFg, ivConfirm, refreshLayout, binding_rlEmpty, rlSelect,
                    binding_rlTitle, tvSelectedNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
