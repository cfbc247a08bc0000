/*
 * Binds the activity_scene_detail layout: a RelativeLayout root with an included title bar, two
 * RecyclerViews and three text views. inflate creates the tree and calls bind. bind resolves the
 * title first, then the lists and the text views, and builds the binding. If any id is absent, it
 * throws a NullPointerException naming that id.
 */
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

public final class SceneDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CommonTitleBinding titleBar;

    /**
     * Found by id rv_action; launchList below comes from rv_launch.
     */
    @NonNull
    public final RecyclerView actionList;

    @NonNull
    public final RecyclerView launchList;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvLabel;

    /**
     * Found by id tv_name; the field name drops the prefix.
     */
    @NonNull
    public final TextView name;

    public SceneDetailBinding(@NonNull RelativeLayout rootView, @NonNull CommonTitleBinding titleBar,
            @NonNull RecyclerView actionList, @NonNull RecyclerView launchList,
            @NonNull TextView tvEdit, @NonNull TextView tvLabel, @NonNull TextView name) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.actionList = actionList;
        this.launchList = launchList;
        this.tvEdit = tvEdit;
        this.tvLabel = tvLabel;
        this.name = name;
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
        // attachToRoot is the literal false. Attaching happens only in the branch below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_scene_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rl_title;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar include is wrapped in its own binding and stored as titleBar. Its
            // lookup comes first.
            CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(titleBar);

            // Reached only after the title bar is found and wrapped. The remaining lookups go in
            // the order rv_action, rv_launch, tv_edit, tv_label, tv_name.
            id = R.id.rv_action;
            RecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
            if (actionList == null) {
                break missingId;
            }

            id = R.id.rv_launch;
            RecyclerView launchList = ViewBindings.findChildViewById(rootView, id);
            if (launchList == null) {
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
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException for any other root
            // type, even with every child present.
            return new SceneDetailBinding((RelativeLayout) rootView, binding_rlTitle, actionList,
                    launchList, tvEdit, tvLabel, name);
        }
        // For example, a missing rv_launch is reported as <package>:id/rv_launch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
