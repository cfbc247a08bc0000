/*
 * Binds a list screen whose title bar is the variant with a right-hand image: a LinearLayout root,
 * a RecyclerView and a CommonTitleWithRightImageBinding. bind finds recyclerView and rl_title,
 * then hands the title view to CommonTitleWithRightImageBinding.bind. That method itself requires
 * iv_back, iv_right, tv_right and tv_title and casts the title view to RelativeLayout.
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

public final class SceneEventLockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Built by the nested bind. A failure inside it throws from that class with that layout's
     * missing id, not from this class.
     */
    @NonNull
    public final CommonTitleWithRightImageBinding titleBar;

    public SceneEventLockBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull CommonTitleWithRightImageBinding titleBar) {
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
    public static SceneEventLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneEventLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. Attaching is done below, and parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_scene_event_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneEventLockBinding bind(@NonNull View rootView) {
        int id;
        // recyclerView is checked before rl_title. If both are missing, only recyclerView is
        // reported.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // If the rl_title view is not a RelativeLayout, this nested call throws
            // ClassCastException. If one of its four children is missing, its own
            // NullPointerException names that child's id.
            CommonTitleWithRightImageBinding titleBar = CommonTitleWithRightImageBinding.bind(rlTitle);

            return new SceneEventLockBinding((LinearLayout) rootView, recyclerView, titleBar);
        }
        // Reached only through a break. It names the id that failed in this class's own lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
