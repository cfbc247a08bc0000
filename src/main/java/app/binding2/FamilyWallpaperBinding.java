/*
 * Collects the views of the family wallpaper screen into one immutable holder. Both inflate
 * overloads funnel into bind, which checks six children in a fixed order, builds a nested title
 * binding along the way and casts the root to LinearLayout. The first child that is absent ends
 * the search and raises an exception that names its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

/**
 * View binding for the {@code activity_family_wallpaper} layout.
 */
public final class FamilyWallpaperBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Bound from the child with id ll_bottom; it holds the tvCancel and tvConfirm fields only if
     * the layout nests them that way, which bind does not check.
     */
    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Wraps the rl_title child; its own views are bound by CommonTitleBinding.bind, not by this
     * class.
     */
    @NonNull
    public final CommonTitleBinding title;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTips;

    public FamilyWallpaperBinding(@NonNull LinearLayout root, @NonNull LinearLayout llBottom,
            @NonNull RecyclerView recyclerView, @NonNull CommonTitleBinding title,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTips) {
        this.root = root;
        this.llBottom = llBottom;
        this.recyclerView = recyclerView;
        this.title = title;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FamilyWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when a parent is given, so the returned view is always
        // the layout's own root; this is what bind needs, because it casts that root to
        // LinearLayout.
        View view = inflater.inflate(R.layout.activity_family_wallpaper, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FamilyWallpaperBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order ll_bottom, recyclerView, rl_title, tv_cancel, tv_confirm,
        // tv_tips. If both tv_cancel and tv_tips were absent, the message would name only
        // tv_cancel, because the search stops at the first gap.
        missingId: {
            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            // This layout uses the id recyclerView, not recycler_view, so renaming either the
            // layout id or this reference alone breaks binding.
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
            // Any exception thrown by CommonTitleBinding.bind passes straight out of this method,
            // since nothing here catches it.
            CommonTitleBinding title = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new FamilyWallpaperBinding((LinearLayout) rootView, llBottom, recyclerView,
                    title, tvCancel, tvConfirm, tvTips);
        }
        // The id left by the failed step is turned into its resource name; this call itself throws
        // if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
