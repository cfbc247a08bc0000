/*
 * Wraps an inflated layout whose root is itself a FrameLayout, and exposes that root twice, as
 * rootView and as container. Both inflate overloads lead into bind. bind checks the root for null
 * and casts it, and it does no child lookups, so container and rootView always hold the same
 * object.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.baselibrary.R;

import androidx.viewbinding.ViewBinding;

public final class BaseContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    public BaseContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root. False keeps the
        // inflater from attaching, because with true it would return the parent instead of the new
        // root and bind would wrap the wrong view.
        View root = inflater.inflate(R.layout.ac_base_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails here with ClassCastException.
        FrameLayout container = (FrameLayout) rootView;

        return new BaseContainerBinding((FrameLayout) rootView, container);
    }
}
