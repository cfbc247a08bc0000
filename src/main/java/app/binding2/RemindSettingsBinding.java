/*
 * Binds the activity_remind_settings layout, a LinearLayout root holding a RecyclerView and a
 * title view, to typed final fields. inflate inflates the layout, optionally adds it to a parent
 * and passes the root to bind. bind finds recyclerView and then rl_title, and wraps the title in a
 * CommonTitleBinding. It throws a NullPointerException naming the first id it cannot find.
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

/**
 * 提醒设置
 */
public final class RemindSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTitleBinding titleBar;

    public RemindSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
                                 @NonNull CommonTitleBinding titleBar) {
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
    public static RemindSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemindSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_remind_settings, parent, false);
        // attachToRoot stays false above; with attachToParent true, parent must be non-null or
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemindSettingsBinding bind(@NonNull View rootView) {
        int id;
        // With both ids absent, only recyclerView is named, since it is checked first and its
        // failure leaves this block at once.
        missingId:
        {
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                id = R.id.recyclerView;
            } else {
                View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
                if (rlTitle == null) {
                    id = R.id.rl_title;
                } else {
                    CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);
                    // The cast needs a LinearLayout root and throws ClassCastException for any
                    // other type.
                    return new RemindSettingsBinding((LinearLayout) rootView, recyclerView, titleBar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
