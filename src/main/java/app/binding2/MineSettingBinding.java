/*
 * Inflates activity_mine_setting, or binds an inflated view, and exposes its LinearLayout root, a
 * RecyclerView and the title bar wrapped as a CommonTitleBinding. bind checks recyclerView and
 * then rl_title, and throws a NullPointerException naming the first one it cannot find.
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

public final class MineSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by the id recyclerView, which is written in camelCase unlike the snake_case rl_title.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTitleBinding rlTitle;

    public MineSettingBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull CommonTitleBinding rlTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.rlTitle = rlTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and the parent only supplies layout params. addView runs
        // on parent when attachToParent is true, so a null parent is not allowed then.
        View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineSettingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        missingId: {
            // Example: with recyclerView present and rl_title missing, the message names rl_title.
            // With both missing it names recyclerView, because that is checked first.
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
            // The rl_title view is wrapped by CommonTitleBinding.bind, and the field exposes that
            // binding, not the view.
            CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(rlTitle);

            // The cast requires a LinearLayout root and happens only after both children are
            // found, so a wrong root type surfaces as ClassCastException, not as a missing-view
            // error.
            return new MineSettingBinding((LinearLayout) rootView, recyclerView, binding_rlTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
