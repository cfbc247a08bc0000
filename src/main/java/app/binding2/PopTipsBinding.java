/*
 * Binds a small tips popup layout: a LinearLayout root holding an ImageView and a TextView. bind
 * checks iv_tips and then tv_account_tips, reuses the root itself as llAccountTips, and throws an
 * exception naming the first missing id. The inflate methods inflate pop_tips and pass the result
 * to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopTipsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivTips;

    /**
     * Same object as rootView, assigned in bind by casting the root.
     */
    @NonNull
    public final LinearLayout llAccountTips;

    @NonNull
    public final TextView tvAccountTips;

    public PopTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTips,
            @NonNull LinearLayout llAccountTips, @NonNull TextView tvAccountTips) {
        this.rootView = rootView;
        this.ivTips = ivTips;
        this.llAccountTips = llAccountTips;
        this.tvAccountTips = tvAccountTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the popup's own root, not parent.
        View root = inflater.inflate(R.layout.pop_tips, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_tips;
            ImageView ivTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTips == null) {
                break missingId;
            }

            // The root doubles as llAccountTips. Because this is a cast rather than a lookup, a
            // root of the wrong type gives a ClassCastException, not the missing-view error.
            LinearLayout llAccountTips = (LinearLayout) rootView;

            id = R.id.tv_account_tips;
            TextView tvAccountTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountTips == null) {
                break missingId;
            }

            return new PopTipsBinding((LinearLayout) rootView, ivTips, llAccountTips, tvAccountTips);
        }
        // Turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
