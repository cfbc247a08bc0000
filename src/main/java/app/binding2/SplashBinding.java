/*
 * Wraps the activity_splash layout, whose RelativeLayout root has no child views bound here, so
 * the binding holds only that root. inflate inflates the layout, optionally attaches it and passes
 * it to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrenix.customer.R;

/**
 * 欢迎界面控制
 */
public final class SplashBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public SplashBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // There are no ids to look up here, so the only check is an explicit null test, reported
        // as a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a RelativeLayout throws ClassCastException here.
        return new SplashBinding((RelativeLayout) rootView);
    }
}
