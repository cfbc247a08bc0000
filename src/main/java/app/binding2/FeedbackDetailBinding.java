/*
 * Holds references to the views of a feedback detail page: a list, a title bar and four text
 * fields. The inflate overloads create the tree from the layout and hand it to bind; bind fetches
 * each child by id, in declaration order, and either returns a finished holder or throws. The
 * holder keeps no other state; every field is final and set once in the constructor.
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

/**
 * View binding for the {@code activity_feedback_detail} layout.
 */
public final class FeedbackDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Bound from the id recyclerView; the list's adapter and layout manager are left for callers
     * to set.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding made from the rl_title child, giving access to that area's own views.
     */
    @NonNull
    public final CommonTitleBinding title;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    /**
     * Stores the given views without checks; bind is the path that guarantees none is null.
     */
    public FeedbackDetailBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
            @NonNull CommonTitleBinding title, @NonNull TextView tvContent,
            @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.title = title;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument form with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView yields the inflated root in both
        // cases, whereas inflating with attach true would return the parent instead.
        View view = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FeedbackDetailBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block stands in for a chain of nested ifs: any break jumps past the return to
        // the shared error path below.
        missingId: {
            // The first lookup; if it fails, id still holds R.id.recyclerView when the error
            // message is built.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Runs only once rl_title is known to exist, so a missing title is reported by this
            // method before CommonTitleBinding.bind is reached.
            CommonTitleBinding title = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast demands a LinearLayout root; the four text views are passed in the order
            // their ids were checked.
            return new FeedbackDetailBinding((LinearLayout) rootView, recyclerView, title,
                    tvContent, tvName, tvStatus, tvTime);
        }
        // Builds the error text from the last id assigned, for example the tv_time name when every
        // other view was found but that one was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
