/*
 * Inflates activity_scene_time_repeat, or binds an already inflated view, and keeps typed
 * references to a custom-repeat row (its container, icon and label), a RecyclerView and the title
 * bar. bind resolves the children in a fixed order and throws on the first one missing, so the
 * constructor only ever receives views that were found.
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

/**
 * Binding for activity_scene_time_repeat. The root must be a LinearLayout, and five child views
 * are required, with rl_title exposed as a CommonTitleBinding.
 */
public final class SceneTimeRepeatBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivCustomRepeat;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Assigned from a generic lookup, so a view under rl_custom_repeat that is not a
     * RelativeLayout throws ClassCastException in bind.
     */
    @NonNull
    public final RelativeLayout rlCustomRepeat;

    @NonNull
    public final CommonTitleBinding rlTitle;

    @NonNull
    public final TextView tvCustomRepeat;

    public SceneTimeRepeatBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCustomRepeat, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlCustomRepeat, @NonNull CommonTitleBinding rlTitle,
            @NonNull TextView tvCustomRepeat) {
        this.rootView = rootView;
        this.ivCustomRepeat = ivCustomRepeat;
        this.recyclerView = recyclerView;
        this.rlCustomRepeat = rlCustomRepeat;
        this.rlTitle = rlTitle;
        this.tvCustomRepeat = tvCustomRepeat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneTimeRepeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneTimeRepeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, because attachToRoot is false. Attaching goes
        // through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_scene_time_repeat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneTimeRepeatBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        missingId: {
            // Order: iv_custom_repeat, recyclerView, rl_custom_repeat, rl_title, tv_custom_repeat.
            // Example: if iv_custom_repeat and recyclerView are found but rl_custom_repeat is not,
            // id holds R.id.rl_custom_repeat and the exception names it.
            id = R.id.iv_custom_repeat;
            ImageView ivCustomRepeat = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomRepeat == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_custom_repeat;
            RelativeLayout rlCustomRepeat = ViewBindings.findChildViewById(rootView, id);
            if (rlCustomRepeat == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // The rl_title view is passed on to CommonTitleBinding.bind, and the binding it returns
            // is what the field stores.
            CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(rlTitle);

            // Looked up after the title binding is built, so tv_custom_repeat is reported only
            // when all four earlier ids are present.
            id = R.id.tv_custom_repeat;
            TextView tvCustomRepeat = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomRepeat == null) {
                break missingId;
            }

            // The root cast comes after every child is found, so a root of another type fails here
            // with ClassCastException.
            return new SceneTimeRepeatBinding((LinearLayout) rootView, ivCustomRepeat, recyclerView,
                    rlCustomRepeat, binding_rlTitle, tvCustomRepeat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
