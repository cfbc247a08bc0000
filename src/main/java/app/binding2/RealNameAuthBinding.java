/*
 * Collects the views of an identity-verification page whose layout is named
 * activtiy_real_name_auth. It covers a front and back image area, each with a background image, an
 * upload image and a caption, plus an input text, a next button and a title bar, all under a
 * LinearLayout root. The inflate overloads create the tree and pass it to bind. bind performs
 * eleven lookups in a fixed order, builds the nested title binding midway and throws, naming the
 * id, at the first view it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

/**
 * View binding for the {@code activtiy_real_name_auth} layout.
 */
public final class RealNameAuthBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * The view with id btn_next, typed as a TextView.
     */
    @NonNull
    public final TextView btnNext;

    /**
     * Background image of the back area, from iv_back_bg.
     */
    @NonNull
    public final ImageView ivBackBg;

    /**
     * Upload image of the back area, from iv_back_upload.
     */
    @NonNull
    public final ImageView ivBackUpload;

    /**
     * Background image of the front area, from iv_front_bg.
     */
    @NonNull
    public final ImageView ivFrontBg;

    /**
     * Upload image of the front area, from iv_front_upload.
     */
    @NonNull
    public final ImageView ivFrontUpload;

    /**
     * Container with id rl_back; whether the back images and caption sit inside it is decided by
     * the layout, not checked here.
     */
    @NonNull
    public final RelativeLayout rlBack;

    /**
     * Container with id rl_front, held separately from its child views.
     */
    @NonNull
    public final RelativeLayout rlFront;

    /**
     * Nested binding built from rl_title by CommonTitleBinding.bind.
     */
    @NonNull
    public final CommonTitleBinding title;

    @NonNull
    public final TextView tvBackText;

    @NonNull
    public final TextView tvFrontText;

    /**
     * Bound from tv_input and typed as a TextView.
     */
    @NonNull
    public final TextView tvInput;

    /**
     * Takes twelve views in field order and stores them without checks; bind is what guarantees
     * each is non-null.
     */
    public RealNameAuthBinding(@NonNull LinearLayout root, @NonNull TextView btnNext,
            @NonNull ImageView ivBackBg, @NonNull ImageView ivBackUpload,
            @NonNull ImageView ivFrontBg, @NonNull ImageView ivFrontUpload,
            @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlFront,
            @NonNull CommonTitleBinding title, @NonNull TextView tvBackText,
            @NonNull TextView tvFrontText, @NonNull TextView tvInput) {
        this.root = root;
        this.btnNext = btnNext;
        this.ivBackBg = ivBackBg;
        this.ivBackUpload = ivBackUpload;
        this.ivFrontBg = ivFrontBg;
        this.ivFrontUpload = ivFrontUpload;
        this.rlBack = rlBack;
        this.rlFront = rlFront;
        this.title = title;
        this.tvBackText = tvBackText;
        this.tvFrontText = tvFrontText;
        this.tvInput = tvInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the layout name activtiy_real_name_auth exactly as spelled; renaming the layout
        // file requires changing this reference too.
        View view = inflater.inflate(R.layout.activtiy_real_name_auth, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RealNameAuthBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order: btn_next, the four images, rl_back, rl_front, rl_title, then the three
        // texts; the first gap stops the search.
        missingId: {
            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.iv_back_bg;
            ImageView ivBackBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBackBg == null) {
                break missingId;
            }

            id = R.id.iv_back_upload;
            ImageView ivBackUpload = ViewBindings.findChildViewById(rootView, id);
            if (ivBackUpload == null) {
                break missingId;
            }

            id = R.id.iv_front_bg;
            ImageView ivFrontBg = ViewBindings.findChildViewById(rootView, id);
            if (ivFrontBg == null) {
                break missingId;
            }

            id = R.id.iv_front_upload;
            ImageView ivFrontUpload = ViewBindings.findChildViewById(rootView, id);
            if (ivFrontUpload == null) {
                break missingId;
            }

            id = R.id.rl_back;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.rl_front;
            RelativeLayout rlFront = ViewBindings.findChildViewById(rootView, id);
            if (rlFront == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Built only after rl_title is found, and before the text views are checked; a later
            // missing text view still throws after this call has run.
            CommonTitleBinding title = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_back_text;
            TextView tvBackText = ViewBindings.findChildViewById(rootView, id);
            if (tvBackText == null) {
                break missingId;
            }

            id = R.id.tv_front_text;
            TextView tvFrontText = ViewBindings.findChildViewById(rootView, id);
            if (tvFrontText == null) {
                break missingId;
            }

            id = R.id.tv_input;
            TextView tvInput = ViewBindings.findChildViewById(rootView, id);
            if (tvInput == null) {
                break missingId;
            }

            // Reached only if all eleven lookups succeed; the root must be a LinearLayout or the
            // cast throws.
            return new RealNameAuthBinding((LinearLayout) rootView, btnNext, ivBackBg, ivBackUpload,
                    ivFrontBg, ivFrontUpload, rlBack, rlFront, title, tvBackText, tvFrontText,
                    tvInput);
        }
        // For example, if only tv_input were missing, every earlier lookup would pass and this
        // line would name tv_input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
