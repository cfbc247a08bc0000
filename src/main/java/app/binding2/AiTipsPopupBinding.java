/*
 * Inflates the pop_common_ai_tips layout, or takes one that is already inflated, and keeps typed
 * references to its LinearLayout root and its one bubble child. Both inflate overloads end in
 * bind, which does the lookup and builds the instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.BubblePopupView;

public final class AiTipsPopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BubblePopupView bubble;

    public AiTipsPopupBinding(@NonNull LinearLayout rootView,
            @NonNull BubblePopupView bubble) {
        this.rootView = rootView;
        this.bubble = bubble;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is left unattached and no container supplies
     * LayoutParams for it.
     */
    @NonNull
    public static AiTipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiTipsPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing parent to LayoutInflater with attachToRoot false only lets it build layout
        // params from the parent. Attaching is done separately below, so parent must be non-null
        // whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.pop_common_ai_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiTipsPopupBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        missingId: {
            id = R.id.bubble;
            BubblePopupView bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout. Any other root type throws
            // ClassCastException here, after the bubble has been found.
            return new AiTipsPopupBinding((LinearLayout) rootView, bubble);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
