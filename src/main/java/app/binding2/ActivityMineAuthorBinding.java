/*
 * Gives typed access to the views of the mine-author layout, whose root is a RelativeLayout.
 * inflate turns the layout into a view tree and hands the root to bind. bind finds nine children
 * in order, wrapping rl_title in a CommonTitleBinding, and builds the binding or throws naming the
 * first absent one. Callers read the public final fields; nothing here changes after construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMineAuthorBinding implements ViewBinding {
    /**
     * Typed RelativeLayout to match the cast in bind; getRoot returns it with the same type, so
     * callers need no cast.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llConfirm;

    @NonNull
    public final LinearLayout llStop;

    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvNameTitle;

    @NonNull
    public final TextView tvStop;

    @NonNull
    public final TextView tvTime;

    public ActivityMineAuthorBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llConfirm,
            @NonNull LinearLayout llStop, @NonNull CommonTitleBinding titleBar,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvNameTitle,
            @NonNull TextView tvStop, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.llBottom = llBottom;
        this.llConfirm = llConfirm;
        this.llStop = llStop;
        this.titleBar = titleBar;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvNameTitle = tvNameTitle;
        this.tvStop = tvStop;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineAuthorBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no parent layout parameters, and the caller has
        // to add it to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineAuthorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps attaching and binding as
        // separate steps; the parent argument still shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_mine_author, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineAuthorBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ll_bottom;
            // findChildViewById returns null when no view with this id is found under the root;
            // that null is what turns into the break below.
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_confirm;
            LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
            if (llConfirm == null) {
                break missingId;
            }

            id = R.id.ll_stop;
            LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
            if (llStop == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // rl_title is fetched as a plain View and handed to CommonTitleBinding.bind, so only
            // its presence is checked at this level.
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_name_title;
            TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTitle == null) {
                break missingId;
            }

            id = R.id.tv_stop;
            TextView tvStop = ViewBindings.findChildViewById(rootView, id);
            if (tvStop == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast sits after every lookup, so a root that is not a RelativeLayout throws
            // ClassCastException only once all children were found.
            return new ActivityMineAuthorBinding((RelativeLayout) rootView, llBottom, llConfirm,
                    llStop, titleBar, tvCancel, tvConfirm, tvNameTitle, tvStop, tvTime);
        }
        // Example: if tv_stop and tv_time are both absent, the first seven steps pass and the
        // break comes at tv_stop. Only tv_stop's full resource name is put after the message
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
