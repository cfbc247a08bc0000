/*
 * Holds typed references to the views of the activity_family_manage layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up five required
 * descendants in a fixed order, wraps the title view in a CommonTitleBinding and passes them all
 * to the constructor. Every field is final and set once, so a binding always reflects the tree it
 * was built from. A missing view stops binding with a NullPointerException naming the first absent
 * id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elrenix.customer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FamilyManageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton addFamilyButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView tipsText;

    public FamilyManageBinding(@NonNull RelativeLayout rootView,
                                @NonNull FloatingActionButton addFamilyButton, @NonNull RecyclerView recyclerView,
                                @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonTitleBinding titleBar,
                                @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.addFamilyButton = addFamilyButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyManageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is not attached and gets no layout params from a parent, so
        // the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyManageBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here because LayoutInflater returns the parent, not the new root,
        // when it attaches. Adding the view by hand keeps root as the inflated layout that bind
        // expects.
        View root = inflater.inflate(R.layout.activity_family_manage, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyManageBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.add_family;
            FloatingActionButton addFamilyButton = ViewBindings.findChildViewById(rootView, id);
            if (addFamilyButton == null) {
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
            // The title view gets its own binding, and any exception from CommonTitleBinding.bind
            // propagates out of this method.
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout, matching getRoot, or this cast throws
            // ClassCastException.
            return new FamilyManageBinding((RelativeLayout) rootView, addFamilyButton, recyclerView,
                    refreshLayout, titleBar, tipsText);
        }
        // getResourceName turns the numeric id into its full package:type/name form, and only the
        // first missing view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
