/*
 * Gives typed access to the views of the activity_skill_action_device layout: a LinearLayout root
 * holding a RecyclerView and a title bar wrapped in CommonTitleBinding. Both inflate overloads
 * inflate the layout and end in bind. bind looks up recyclerView and then rl_title, returning the
 * binding only when both are found. If one is missing, it throws a NullPointerException naming
 * that id.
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

public final class ActivitySkillActionDeviceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Built by CommonTitleBinding.bind from the rl_title view; the raw rl_title view is not kept.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    public ActivitySkillActionDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull CommonTitleBinding titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySkillActionDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySkillActionDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root for bind while still
        // using parent for layout params. A true attachToParent requires a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.activity_skill_action_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySkillActionDeviceBinding bind(@NonNull View rootView) {
            // id holds the view being looked up, so a missing one can be reported by name.
            int id;
            missingId: {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }

                id = R.id.rl_title;
                View rlTitle = ViewBindings.findChildViewById(rootView, id);
                if (rlTitle == null) {
                    break missingId;
                }
                CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

                // The root is cast to LinearLayout only after both lookups succeed, so a root of
                // another class fails with ClassCastException here.
                return new ActivitySkillActionDeviceBinding((LinearLayout) rootView, recyclerView,
                        titleBar);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
