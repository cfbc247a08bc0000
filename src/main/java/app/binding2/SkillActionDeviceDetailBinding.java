/*
 * Binds the activity_skill_action_device_detail layout: a LinearLayout root with a RecyclerView
 * and an included title bar. inflate creates the tree and calls bind. bind finds the list, then
 * finds rl_title and wraps it in a CommonTitleBinding, and builds the binding. A missing id ends
 * bind with a NullPointerException naming it.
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

public final class SkillActionDeviceDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by id recyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding over the rl_title include.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    public SkillActionDeviceDetailBinding(@NonNull LinearLayout rootView,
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
    public static SkillActionDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkillActionDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is the literal false, so only the addView below attaches the root. That
        // call requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_skill_action_device_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkillActionDeviceDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list is looked up before the title. With both missing, the message names
            // recyclerView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(titleBar);

            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // lookups succeed.
            return new SkillActionDeviceDetailBinding((LinearLayout) rootView, recyclerView,
                    binding_rlTitle);
        }
        // For example, a missing rl_title is reported as <package>:id/rl_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
