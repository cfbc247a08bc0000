/*
 * Binds the activity_private_policy layout: a RelativeLayout root with a content container, two
 * bottom bars, an included title bar, and approve, feedback and reject text views. inflate creates
 * the tree and calls bind. bind resolves each id in turn and wraps the title_bar include in a
 * CommonTitleBinding. It then builds the binding, or throws a NullPointerException naming the
 * first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.radar.widget.R;

public final class PrivatePolicyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found through an id from com.radar.widget.R, so the layout's container view must carry that
     * id for bind to succeed.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * A LinearLayout despite the rl prefix of its name and id; the declared type is what the
     * lookup result is cast to.
     */
    @NonNull
    public final LinearLayout rlBottom;

    @NonNull
    public final RelativeLayout rlBottomFeedback;

    /**
     * Built from the id title_bar, unlike the other bindings here, which use rl_title.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView tvApprove;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvReject;

    public PrivatePolicyBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
            @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlBottomFeedback,
            @NonNull CommonTitleBinding titleBar, @NonNull TextView tvApprove,
            @NonNull TextView tvFeedback, @NonNull TextView tvReject) {
        this.rootView = rootView;
        this.container = container;
        this.rlBottom = rlBottom;
        this.rlBottomFeedback = rlBottomFeedback;
        this.titleBar = titleBar;
        this.tvApprove = tvApprove;
        this.tvFeedback = tvFeedback;
        this.tvReject = tvReject;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivatePolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivatePolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is fully qualified because the imported R is com.radar.widget.R, which this
        // lookup does not use.
        View root = inflater.inflate(com.elrenix.customer.R.layout.activity_private_policy, parent, false);
        // A true flag requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivatePolicyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This id comes from com.radar.widget.R, while the layout and all other ids come from
            // com.elrenix.customer.R.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The remaining ids are fully qualified for the same reason; a bare R here would
            // resolve to the imported class.
            id = com.elrenix.customer.R.id.rl_bottom;
            LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.rl_bottom_feedback;
            RelativeLayout rlBottomFeedback = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomFeedback == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.title_bar;
            // Found as a plain View and wrapped by CommonTitleBinding.bind before the later lookups
            // run.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

            id = com.elrenix.customer.R.id.tv_approve;
            TextView tvApprove = ViewBindings.findChildViewById(rootView, id);
            if (tvApprove == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.tv_feedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = com.elrenix.customer.R.id.tv_reject;
            TextView tvReject = ViewBindings.findChildViewById(rootView, id);
            if (tvReject == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all seven lookups succeed. A different
            // root type throws ClassCastException instead.
            return new PrivatePolicyBinding((RelativeLayout) rootView, container, rlBottom,
                    rlBottomFeedback, binding_titleBar, tvApprove, tvFeedback, tvReject);
        }
        // Works for ids from either R class, since only the numeric value is resolved through the
        // root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
