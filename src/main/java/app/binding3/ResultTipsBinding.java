/*
 * Binds the pop_result_tips layout to typed fields: a CardView root holding an icon and a text
 * view. Both inflate overloads pass their result to bind. bind finds the icon first, then the
 * text, and throws with the first absent id if either is missing.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.elrenix.baselibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultTipsBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView tipsIcon;

    @NonNull
    public final TextView tipsText;

    public ResultTipsBinding(@NonNull CardView rootView, @NonNull ImageView tipsIcon,
            @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.tipsIcon = tipsIcon;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The explicit addView below does the attaching,
        // so the returned view is always the CardView root.
        View root = inflater.inflate(R.layout.pop_result_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultTipsBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its id for the exception below.
        int id;
        // A missing view breaks to the throw with id still set. If iv_tips is absent, tv_tips is
        // never looked up and the message names iv_tips.
        missingId: {
            id = R.id.iv_tips;
            ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipsIcon == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            // Casting the root to CardView throws ClassCastException when the layout's root is
            // another class, and this happens only after both children were found.
            return new ResultTipsBinding((CardView) rootView, tipsIcon, tipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
