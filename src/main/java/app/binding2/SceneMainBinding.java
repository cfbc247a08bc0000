/*
 * Binds the fragment_scene_main layout: a LinearLayout root with an empty-state image and
 * container, auto and manual sections each with a RecyclerView, a scene container and a tips text
 * view. inflate creates the tree and calls bind. bind looks up seven children by id, and it takes
 * llContainer from the root itself rather than by lookup. It then builds the binding, or throws a
 * NullPointerException naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class SceneMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final LinearLayout autoLayout;

    /**
     * The same object as rootView, set from the root in bind rather than from a child lookup.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout manualLayout;

    @NonNull
    public final LinearLayout sceneLayout;

    @NonNull
    public final RecyclerView autoList;

    @NonNull
    public final RecyclerView manualList;

    /**
     * A RelativeLayout found by id rl_empty; ivEmpty is looked up separately by id iv_empty.
     */
    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextView tvAddAutoTips;

    public SceneMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull LinearLayout autoLayout, @NonNull LinearLayout llContainer,
            @NonNull LinearLayout manualLayout,
            @NonNull LinearLayout sceneLayout, @NonNull RecyclerView autoList,
            @NonNull RecyclerView manualList, @NonNull RelativeLayout emptyLayout,
            @NonNull TextView tvAddAutoTips) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.autoLayout = autoLayout;
        this.llContainer = llContainer;
        this.manualLayout = manualLayout;
        this.sceneLayout = sceneLayout;
        this.autoList = autoList;
        this.manualList = manualList;
        this.emptyLayout = emptyLayout;
        this.tvAddAutoTips = tvAddAutoTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is the literal false, so attaching happens only through the addView below.
        // That call needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_scene_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            // ll_auto is checked before the root cast below. A missing ll_auto is therefore
            // reported even when the root has the wrong type.
            id = R.id.ll_auto;
            LinearLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoLayout == null) {
                break missingId;
            }

            // No lookup and no change to id here. The root is cast directly, so a non-LinearLayout
            // root throws ClassCastException at this point, after iv_empty and ll_auto were found.
            LinearLayout llContainer = (LinearLayout) rootView;

            id = R.id.ll_manual;
            LinearLayout manualLayout = ViewBindings.findChildViewById(rootView, id);
            if (manualLayout == null) {
                break missingId;
            }

            id = R.id.ll_scene;
            LinearLayout sceneLayout = ViewBindings.findChildViewById(rootView, id);
            if (sceneLayout == null) {
                break missingId;
            }

            // The two lists are found by recyclerViewAuto and recyclerViewManual. They land in
            // autoList and manualList by constructor position.
            id = R.id.recyclerViewAuto;
            RecyclerView autoList = ViewBindings.findChildViewById(rootView, id);
            if (autoList == null) {
                break missingId;
            }

            id = R.id.recyclerViewManual;
            RecyclerView manualList = ViewBindings.findChildViewById(rootView, id);
            if (manualList == null) {
                break missingId;
            }

            id = R.id.rl_empty;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.tv_add_auto_tips;
            TextView tvAddAutoTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAddAutoTips == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as llContainer, so both fields
            // refer to the same view.
            return new SceneMainBinding(llContainer, ivEmpty, autoLayout, llContainer,
                    manualLayout, sceneLayout, autoList, manualList, emptyLayout, tvAddAutoTips);
        }
        // For example, a missing tv_add_auto_tips is reported as <package>:id/tv_add_auto_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
