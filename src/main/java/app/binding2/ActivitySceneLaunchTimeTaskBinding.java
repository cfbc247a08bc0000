/*
 * Gives typed access to the scene launch time-task layout: two RecyclerViews and a title bar that
 * uses CommonTitleWithRightImageBinding. inflate builds the tree and passes its root to bind,
 * which finds the three children in order and builds the binding or throws naming the first id
 * missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySceneLaunchTimeTaskBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewRepeat;

    /**
     * Its type is CommonTitleWithRightImageBinding rather than CommonTitleBinding, though it is
     * still bound over the view with id rl_title.
     */
    @NonNull
    public final CommonTitleWithRightImageBinding titleBar;

    /**
     * The two RecyclerView parameters share a type, so swapping them compiles and silently swaps
     * the fields.
     */
    public ActivitySceneLaunchTimeTaskBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewRepeat,
            @NonNull CommonTitleWithRightImageBinding titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.recyclerViewRepeat = recyclerViewRepeat;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySceneLaunchTimeTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySceneLaunchTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes layout parameters only; attaching is done once by addView below and only
        // when requested.
        View root = inflater.inflate(R.layout.activity_scene_launch_time_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySceneLaunchTimeTaskBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked after recyclerView, so when both are absent only recyclerView is named.
            id = R.id.recyclerView_repeat;
            RecyclerView recyclerViewRepeat = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewRepeat == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Only rl_title's presence is checked here; any checks inside it belong to
            // CommonTitleWithRightImageBinding.bind.
            CommonTitleWithRightImageBinding titleBar = CommonTitleWithRightImageBinding.bind(rlTitle);

            return new ActivitySceneLaunchTimeTaskBinding((LinearLayout) rootView, recyclerView,
                    recyclerViewRepeat, titleBar);
        }
        // id holds the last assigned value, such as rl_title's if only the title view is absent.
        // getResourceName turns it into the package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
