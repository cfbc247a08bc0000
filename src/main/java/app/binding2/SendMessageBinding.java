/*
 * Holds the views of an SMS verification page: a code-entry view, a back image and two text views
 * under a LinearLayout root. The inflate overloads produce the tree and hand it to bind. bind
 * finds four children in a fixed order and either returns the holder or throws, naming the first
 * missing id. Unlike most of its sibling bindings, this one has no nested title binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.VerificationCodeView;

/**
 * View binding for the {@code activity_send_message} layout.
 */
public final class SendMessageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Typed as the app's VerificationCodeView and found under the id icv, so the field name and
     * the id differ.
     */
    @NonNull
    public final VerificationCodeView verificationCodeView;

    /**
     * Image bound from iv_back.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvPhone;

    /**
     * Bound from tv_send_msg and typed as a TextView.
     */
    @NonNull
    public final TextView tvSendMsg;

    public SendMessageBinding(@NonNull LinearLayout root,
            @NonNull VerificationCodeView verificationCodeView, @NonNull ImageView ivBack,
            @NonNull TextView tvPhone, @NonNull TextView tvSendMsg) {
        this.root = root;
        this.verificationCodeView = verificationCodeView;
        this.ivBack = ivBack;
        this.tvPhone = tvPhone;
        this.tvSendMsg = tvSendMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SendMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; when asked, addView below attaches, and parent must then
        // be non-null.
        View view = inflater.inflate(R.layout.activity_send_message, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SendMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The code-entry view is checked first, under icv; the order is icv, iv_back,
            // tv_phone, tv_send_msg.
            id = R.id.icv;
            // The found view must be a VerificationCodeView or a subclass, or the assignment
            // throws ClassCastException.
            VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
            if (verificationCodeView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_send_msg;
            TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvSendMsg == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed; the root must be a LinearLayout.
            return new SendMessageBinding((LinearLayout) rootView, verificationCodeView, ivBack,
                    tvPhone, tvSendMsg);
        }
        // The id still set from the failed lookup is turned into its resource name; for example, a
        // layout without iv_back fails with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
