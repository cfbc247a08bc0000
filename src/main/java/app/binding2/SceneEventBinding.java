/*
 * Binds a screen with a LinearLayout root holding an included title bar, a RelativeLayout row and
 * an ImageView. bind looks up iv_lock, rl_lock and rl_title in that order and wraps the title bar
 * in a CommonTitleBinding. It throws an exception naming the first missing id. The inflate methods
 * inflate activity_scene_event and pass the root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SceneEventBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivLock;

    /**
     * Looked up by its own id rl_lock. It is not the root, unlike the root-alias fields in some
     * sibling bindings.
     */
    @NonNull
    public final RelativeLayout rlLock;

    @NonNull
    public final CommonTitleBinding titleBar;

    public SceneEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLock,
            @NonNull RelativeLayout rlLock, @NonNull CommonTitleBinding titleBar) {
        this.rootView = rootView;
        this.ivLock = ivLock;
        this.rlLock = rlLock;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root because it is not told to attach. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_scene_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneEventBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup searches the whole tree below the root, so iv_lock is found wherever it
        // sits, including inside rl_lock.
        missingId: {
            id = R.id.iv_lock;
            ImageView ivLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.rl_lock;
            RelativeLayout rlLock = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlLock == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // CommonTitleBinding.bind resolves the title bar's own children from the rl_title view
            // found above.
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            return new SceneEventBinding((LinearLayout) rootView, ivLock, rlLock, titleBar);
        }
        // The resource name of the failing id is put into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
