package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

/**
 * Typed handles to activity_scene_detail. All six child views are required.
 */
public final class SceneDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TitleBarBinding rlTitle;

    @NonNull
    public final RecyclerView rvAction;

    @NonNull
    public final RecyclerView rvLaunch;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvName;

    public SceneDetailBinding(@NonNull RelativeLayout rootView, @NonNull TitleBarBinding rlTitle,
            @NonNull RecyclerView rvAction, @NonNull RecyclerView rvLaunch,
            @NonNull TextView tvEdit, @NonNull TextView tvLabel, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.rlTitle = rlTitle;
        this.rvAction = rvAction;
        this.rvLaunch = rvLaunch;
        this.tvEdit = tvEdit;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent's layout params apply without attaching. A true
        // attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.activity_scene_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneDetailBinding bind(@NonNull View rootView) {
        int id;
        // On any missing child, control breaks out with id still set to that child's id. When
        // several are absent, the first one in this order is the one reported.
        missingId: {
            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // The title bar include is wrapped in its own binding and stored as rlTitle. Its
            // lookup comes first.
            TitleBarBinding binding_rlTitle = TitleBarBinding.bind(rlTitle);

            id = R.id.rv_action;
            RecyclerView rvAction = ViewBindings.findChildViewById(rootView, id);
            if (rvAction == null) {
                break missingId;
            }

            id = R.id.rv_launch;
            RecyclerView rvLaunch = ViewBindings.findChildViewById(rootView, id);
            if (rvLaunch == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException, not with the
            // missing-view message.
            return new SceneDetailBinding((RelativeLayout) rootView, binding_rlTitle, rvAction,
                    rvLaunch, tvEdit, tvLabel, tvName);
        }
        // Reports the missing view by resource name, not by field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
