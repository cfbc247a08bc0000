/*
 * Binds a screen with a LinearLayout root holding an included title bar and a FrameLayout. bind
 * finds rl_qrcode, then rl_title, which it wraps in a CommonTitleBinding. It throws an exception
 * naming the first missing id. The inflate methods inflate activity_qr_code and delegate to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 二维码界面
 */
public final class QrCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as FrameLayout. bind casts the rl_qrcode view to FrameLayout, so the layout must use a
     * FrameLayout or a subclass.
     */
    @NonNull
    public final FrameLayout rlQrcode;

    @NonNull
    public final CommonTitleBinding titleBar;

    public QrCodeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rlQrcode,
            @NonNull CommonTitleBinding titleBar) {
        this.rootView = rootView;
        this.rlQrcode = rlQrcode;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true, the root is added to parent by hand, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrCodeBinding bind(@NonNull View rootView) {
        int id;
        // rl_qrcode is checked first. If both ids are missing, the exception names rl_qrcode.
        missingId: {
            id = R.id.rl_qrcode;
            FrameLayout rlQrcode = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlQrcode == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            // ClassCastException if the root is not a LinearLayout. This runs only after both
            // lookups succeed.
            return new QrCodeBinding((LinearLayout) rootView, rlQrcode, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
