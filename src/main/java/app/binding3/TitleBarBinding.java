/*
 * Binds an already-inflated view to typed fields for an image and two text views. There is no
 * inflate method, so callers must supply a view that already exists. The root stays a plain View
 * and is never cast.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrenix.baselibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView sureText;

    @NonNull
    public final TextView titleText;

    public TitleBarBinding(@NonNull View rootView, @NonNull ImageView backIcon,
            @NonNull TextView sureText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.sureText = sureText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its id for the exception below.
        int id;
        // Lookups run in the order iv_back, tv_sure, tv_title. The first one missing breaks out
        // with id set, so the throw names that view; for example, it names tv_sure when only
        // iv_back resolves.
        missingId: {
            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView sureText = ViewBindings.findChildViewById(rootView, id);
            if (sureText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView is passed through uncast, so the three lookups are the only checks. Each
            // child's declared class is still enforced by the cast on assignment, and a mismatch
            // there throws ClassCastException.
            return new TitleBarBinding(rootView, backIcon, sureText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
