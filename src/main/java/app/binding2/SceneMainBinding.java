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

/**
 * Handles for fragment_scene_main. rootView and llContainer are the same LinearLayout, and the
 * other eight views are required children.
 */
public final class SceneMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final LinearLayout llAuto;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llManual;

    @NonNull
    public final LinearLayout llScene;

    @NonNull
    public final RecyclerView recyclerViewAuto;

    @NonNull
    public final RecyclerView recyclerViewManual;

    @NonNull
    public final RelativeLayout rlEmpty;

    @NonNull
    public final TextView tvAddAutoTips;

    public SceneMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull LinearLayout llAuto, @NonNull LinearLayout llContainer,
            @NonNull LinearLayout llManual,
            @NonNull LinearLayout llScene, @NonNull RecyclerView recyclerViewAuto,
            @NonNull RecyclerView recyclerViewManual, @NonNull RelativeLayout rlEmpty,
            @NonNull TextView tvAddAutoTips) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.llAuto = llAuto;
        this.llContainer = llContainer;
        this.llManual = llManual;
        this.llScene = llScene;
        this.recyclerViewAuto = recyclerViewAuto;
        this.recyclerViewManual = recyclerViewManual;
        this.rlEmpty = rlEmpty;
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
        // Detached inflate, then an optional addView. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_scene_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneMainBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id naming that view. The order below decides which
        // one is reported when several are missing.
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.ll_auto;
            LinearLayout llAuto = ViewBindings.findChildViewById(rootView, id);
            if (llAuto == null) {
                break missingId;
            }

            // llContainer is the root, not a looked-up child, so it has no null check. A
            // non-LinearLayout root throws ClassCastException here, after iv_empty and ll_auto
            // were found but before the remaining ids are checked.
            LinearLayout llContainer = (LinearLayout) rootView;

            id = R.id.ll_manual;
            LinearLayout llManual = ViewBindings.findChildViewById(rootView, id);
            if (llManual == null) {
                break missingId;
            }

            id = R.id.ll_scene;
            LinearLayout llScene = ViewBindings.findChildViewById(rootView, id);
            if (llScene == null) {
                break missingId;
            }

            id = R.id.recyclerViewAuto;
            RecyclerView recyclerViewAuto = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewAuto == null) {
                break missingId;
            }

            id = R.id.recyclerViewManual;
            RecyclerView recyclerViewManual = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewManual == null) {
                break missingId;
            }

            id = R.id.rl_empty;
            RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
            if (rlEmpty == null) {
                break missingId;
            }

            id = R.id.tv_add_auto_tips;
            TextView tvAddAutoTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAddAutoTips == null) {
                break missingId;
            }

            // llContainer is passed twice, once as the root and once as its own field.
            return new SceneMainBinding(llContainer, ivEmpty, llAuto, llContainer,
                    llManual, llScene, recyclerViewAuto, recyclerViewManual, rlEmpty, tvAddAutoTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
