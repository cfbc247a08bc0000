/*
 * Binds a screen whose only required child is an included title bar under a LinearLayout root.
 * bind needs just rl_title, wraps it in a CommonTitleBinding and casts the root. inflate produces
 * the root from activity_issued_recorde and delegates to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 发布记录
 */
public final class IssuedRecordeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Nested binding over the rl_title view. Access to the title bar's own views goes through it.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    public IssuedRecordeBinding(@NonNull LinearLayout rootView,
            @NonNull CommonTitleBinding titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IssuedRecordeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IssuedRecordeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true, the root is added to parent afterwards,
        // so parent must not be null in that case.
        View root = inflater.inflate(R.layout.activity_issued_recorde, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IssuedRecordeBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only way out through the break is a missing rl_title, and the
        // exception then names that id.
        missingId: {
            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            return new IssuedRecordeBinding((LinearLayout) rootView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
