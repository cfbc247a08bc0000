package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class ActivityHelpFeedbackBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView hotRecyclerView;

    @NonNull
    public final TextView hotTitle;

    @NonNull
    public final RecyclerView questionRecyclerView;

    @NonNull
    public final TextView questionTitle;

    /**
     * Built by CommonTitleWithRightImageBinding.bind from the rl_title view; only this wrapper is
     * kept, not the raw rl_title view.
     */
    @NonNull
    public final CommonTitleWithRightImageBinding titleBar;

    @NonNull
    public final TextView tvNext;

    public ActivityHelpFeedbackBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView hotRecyclerView, @NonNull TextView hotTitle,
            @NonNull RecyclerView questionRecyclerView, @NonNull TextView questionTitle,
            @NonNull CommonTitleWithRightImageBinding titleBar, @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.hotRecyclerView = hotRecyclerView;
        this.hotTitle = hotTitle;
        this.questionRecyclerView = questionRecyclerView;
        this.questionTitle = questionTitle;
        this.titleBar = titleBar;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root for that parent
        // while still returning the layout's own root for bind. If attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written, so when several views are absent the message names the
     * earliest one. For example, with both hot_title and tv_next missing, the search stops at
     * hot_title and reports it.
     */
    @NonNull
    public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
            // id holds the view being looked up, so a missing one can be reported by name.
            int id;
            missingId: {
                id = R.id.hotRecyclerView;
                RecyclerView hotRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (hotRecyclerView == null) {
                    break missingId;
                }

                id = R.id.hot_title;
                TextView hotTitle = ViewBindings.findChildViewById(rootView, id);
                if (hotTitle == null) {
                    break missingId;
                }

                id = R.id.questionRecyclerView;
                RecyclerView questionRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (questionRecyclerView == null) {
                    break missingId;
                }

                id = R.id.question_title;
                TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
                if (questionTitle == null) {
                    break missingId;
                }

                id = R.id.rl_title;
                View rlTitle = ViewBindings.findChildViewById(rootView, id);
                if (rlTitle == null) {
                    break missingId;
                }
                CommonTitleWithRightImageBinding titleBar =
                    CommonTitleWithRightImageBinding.bind(rlTitle);

                id = R.id.tv_next;
                TextView tvNext = ViewBindings.findChildViewById(rootView, id);
                if (tvNext == null) {
                    break missingId;
                }

                return new ActivityHelpFeedbackBinding((RelativeLayout) rootView, hotRecyclerView,
                        hotTitle, questionRecyclerView, questionTitle, titleBar, tvNext);
            }
            // getResourceName turns the integer id into its package:type/entry form, which is the
            // text appended to the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
