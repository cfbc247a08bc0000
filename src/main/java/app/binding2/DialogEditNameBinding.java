/*
 * Gives typed access to the edit-name dialog layout: an EditText, a delete image, and cancel, ok
 * and title text views under a LinearLayout root. inflate builds the tree and passes its root to
 * bind, which finds the five children in order and builds the binding or throws naming the first
 * one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditNameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etFamilyName;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    /**
     * tvCancel, tvOk and tvTitle are adjacent TextView parameters, so a wrong order compiles and
     * swaps the fields.
     */
    public DialogEditNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etFamilyName,
            @NonNull ImageView ivDelete, @NonNull TextView tvCancel, @NonNull TextView tvOk,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etFamilyName = etFamilyName;
        this.ivDelete = ivDelete;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without parent layout parameters and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes the root's layout parameters only; attaching is done separately by addView
        // below.
        View root = inflater.inflate(R.layout.dialog_edit_name, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null, after
            // inflation has already happened.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditNameBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.et_family_name;
            EditText etFamilyName = ViewBindings.findChildViewById(rootView, id);
            if (etFamilyName == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The LinearLayout cast of the root comes after all five lookups, so a root of another
            // type throws ClassCastException only then.
            return new DialogEditNameBinding((LinearLayout) rootView, etFamilyName, ivDelete,
                    tvCancel, tvOk, tvTitle);
        }
        // Example: with only tv_ok absent, the three earlier lookups pass, id keeps tv_ok's value,
        // and the message ends with its name in package:id/tv_ok form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
