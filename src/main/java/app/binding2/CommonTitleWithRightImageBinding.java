/*
 * Binds a title bar layout with a RelativeLayout root holding two ImageViews and two TextViews.
 * Both inflate methods end in bind, and bind can also be called on a view inflated elsewhere, as
 * other bindings here do when they wrap an included title bar. bind looks up each child by id in a
 * fixed order. It returns a binding only when every lookup succeeds; otherwise it throws an
 * exception naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 右侧带一个图标
 */
public final class CommonTitleWithRightImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRight;

    /**
     * Same object as rootView: bind fills it by casting the root, not by an id lookup, so this
     * field can never be the missing view.
     */
    @NonNull
    public final RelativeLayout rlCommonTitle;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    public CommonTitleWithRightImageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBack, @NonNull ImageView ivRight,
            @NonNull RelativeLayout rlCommonTitle, @NonNull TextView tvRight,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.rlCommonTitle = rlCommonTitle;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTitleWithRightImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTitleWithRightImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root. parent is still
        // passed so the root gets layout parameters suited to it. Attaching is then done by hand,
        // so bind always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.common_title_with_right_image, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTitleWithRightImageBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed. For example, if iv_back is found but iv_right is not, the block exits with id
        // equal to R.id.iv_right and the exception names that id.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout; that error differs
            // from the missing-view exception below.
            RelativeLayout rlCommonTitle = (RelativeLayout) rootView;

            id = R.id.tv_right;
            TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CommonTitleWithRightImageBinding((RelativeLayout) rootView, ivBack, ivRight,
                    rlCommonTitle, tvRight, tvTitle);
        }
        // Reached only through a break. It turns the numeric id into its resource name so the
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
