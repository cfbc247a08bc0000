/*
 * Binds the pop_select_skill_action layout: a LinearLayout root with a RecyclerView and a cancel
 * TextView. bind finds both views by id and builds the binding, or throws a NullPointerException
 * naming the first missing id. The inflate overloads only create the view tree and call bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class PopSelectSkillActionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by id recyclerView.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Found by id tv_cancel.
     */
    @NonNull
    public final TextView cancel;

    public PopSelectSkillActionBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView list, @NonNull TextView cancel) {
        this.rootView = rootView;
        this.list = list;
        this.cancel = cancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSelectSkillActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSelectSkillActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is the literal false, so attaching happens only in the branch below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_select_skill_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSelectSkillActionBinding bind(@NonNull View rootView) {
        int id;
        // list is tried first, so with both views missing the message names list.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // lookups have succeeded.
            return new PopSelectSkillActionBinding((LinearLayout) rootView, list,
                    cancel);
        }
        // For example, a missing tv_cancel yields a message ending in <package>:id/tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
