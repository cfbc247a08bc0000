/*
 * Binds the activity_mine_service layout. inflate creates the tree, bind finds five required views
 * under the LinearLayout root and wraps the rl_title view in a CommonTitleBinding, and the
 * constructor stores them in final fields. Field names do not follow the ids: ivHead comes from
 * iv_icon, rlHead from rl_icon and rvPersonInfo from recyclerView. A renamed layout id must
 * therefore be matched in the lookups, not in the field names.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MineServiceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final RecyclerView rvPersonInfo;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final CommonTitleBinding layoutTitle;

    /**
     * Assigns the views without checks; bind is the normal source of them.
     */
    public MineServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
                               @NonNull ImageView rightImage, @NonNull RecyclerView rvPersonInfo,
                               @NonNull RelativeLayout rlHead, @NonNull CommonTitleBinding layoutTitle) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.rightImage = rightImage;
        this.rvPersonInfo = rvPersonInfo;
        this.rlHead = rlHead;
        this.layoutTitle = layoutTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineServiceBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, because attaching in inflate would
        // return the parent instead of the root that bind needs.
        View root = inflater.inflate(R.layout.activity_mine_service, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineServiceBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so a break leaves the missing view's id here for the
        // message.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView rvPersonInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvPersonInfo == null) {
                break missingId;
            }

            id = R.id.rl_icon;
            RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // The title view is bound through CommonTitleBinding.bind, and any exception it raises
            // leaves this method.
            CommonTitleBinding layoutTitle = CommonTitleBinding.bind(rlTitle);

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new MineServiceBinding((LinearLayout) rootView, ivHead, rightImage,
                    rvPersonInfo, rlHead, layoutTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
