/*
 * Gives typed access to the tablet-gallery layout, rooted at a RelativeLayout. Its children are
 * two text views, a Fresco SimpleDraweeView, a RecyclerView and a title bar. inflate builds the
 * tree and hands the root to bind, which finds the five children in order and builds the binding
 * or throws naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTabletGalleryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView deviceGalleryCount;

    /**
     * A Fresco view type: the cast in bind fails with ClassCastException if the view under
     * iv_gallery is a plain ImageView.
     */
    @NonNull
    public final SimpleDraweeView ivGallery;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView tvNext;

    public ActivityTabletGalleryBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView deviceGalleryCount, @NonNull SimpleDraweeView ivGallery,
            @NonNull RecyclerView recyclerView, @NonNull CommonTitleBinding titleBar,
            @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.deviceGalleryCount = deviceGalleryCount;
        this.ivGallery = ivGallery;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTabletGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no parent layout parameters and is left for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTabletGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on here. addView below does the attaching, so parent has to
        // be non-null when it is true.
        View root = inflater.inflate(R.layout.activity_tablet_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTabletGalleryBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.device_gallery_count;
            TextView deviceGalleryCount = ViewBindings.findChildViewById(rootView, id);
            if (deviceGalleryCount == null) {
                break missingId;
            }

            id = R.id.iv_gallery;
            // The generic result of findChildViewById is cast to SimpleDraweeView on assignment,
            // so a wrong view type fails here rather than at the break.
            SimpleDraweeView ivGallery = ViewBindings.findChildViewById(rootView, id);
            if (ivGallery == null) {
                break missingId;
            }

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
            // Only the presence of rl_title is checked here; what lies inside it is left to
            // CommonTitleBinding.bind.
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // The RelativeLayout cast of the root runs last, after all five children were found.
            return new ActivityTabletGalleryBinding((RelativeLayout) rootView, deviceGalleryCount,
                    ivGallery, recyclerView, titleBar, tvNext);
        }
        // Example: with only tv_next absent, the four earlier steps pass and the message ends with
        // tv_next's name in package:id/tv_next form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
