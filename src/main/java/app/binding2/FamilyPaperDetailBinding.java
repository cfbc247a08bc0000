/*
 * Inflates activity_family_paper_detail, or binds an inflated view, and exposes its FrameLayout
 * root, a background image, a save text view and the title bar wrapped as a nested
 * CommonTitleBinding. bind finds the children in a fixed order and throws on the first one
 * missing. It builds the nested title binding as soon as its view is found, before tv_save is
 * looked up.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class FamilyPaperDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivBackground;

    /**
     * Holds the same object as rootView, because bind fills both from one cast of the root.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final CommonTitleBinding rlTitle;

    @NonNull
    public final TextView tvSave;

    public FamilyPaperDetailBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivBackground, @NonNull FrameLayout frameLayout,
            @NonNull CommonTitleBinding rlTitle, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.frameLayout = frameLayout;
        this.rlTitle = rlTitle;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyPaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyPaperDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation stays detached and the parent serves only for layout params. Attaching through
        // addView needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_family_paper_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyPaperDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        missingId: {
            // Example: if iv_background is absent, id still holds R.id.iv_background at the break,
            // so the exception names that id, whatever else is missing.
            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            // This cast runs after iv_background is found. A missing background is therefore
            // reported before a root that is not a FrameLayout fails here with ClassCastException.
            FrameLayout frameLayout = (FrameLayout) rootView;

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // The view under rl_title is handed to CommonTitleBinding.bind, and the field keeps that
            // binding rather than the raw view.
            CommonTitleBinding binding_rlTitle = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // The one FrameLayout goes in twice, as rootView and as the frameLayout field.
            return new FamilyPaperDetailBinding(frameLayout, ivBackground, frameLayout,
                    binding_rlTitle, tvSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
