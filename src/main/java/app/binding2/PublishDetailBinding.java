/*
 * Binds a detail screen: a LinearLayout root with an included title bar, an ImageView and
 * TextViews for a title name, a date and content. The inflate methods inflate
 * activity_publish_detail and hand the root to bind. bind resolves the five required children in a
 * fixed order, delegating the title bar to CommonTitleBinding.bind. It throws an exception naming
 * the first id it cannot find.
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

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PublishDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivDetail;

    /**
     * Nested binding built from the rl_title view. It holds the title bar's own views.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    /**
     * Looked up as tv_title_name directly under this screen's root, separately from any view
     * inside the title bar.
     */
    @NonNull
    public final TextView tvTitleName;

    public PublishDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDetail,
            @NonNull CommonTitleBinding titleBar, @NonNull TextView tvContent,
            @NonNull TextView tvDate, @NonNull TextView tvTitleName) {
        this.rootView = rootView;
        this.ivDetail = ivDetail;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvTitleName = tvTitleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublishDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublishDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so bind always gets the layout root.
        View root = inflater.inflate(R.layout.activity_publish_detail, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublishDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id holding the failing id. Views already found are
        // dropped and no binding is built.
        missingId: {
            id = R.id.iv_detail;
            ImageView ivDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDetail == null) {
                break missingId;
            }

            // The title bar is resolved between iv_detail and tv_content. So a layout missing both
            // rl_title and tv_date reports rl_title.
            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_title_name;
            TextView tvTitleName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            return new PublishDetailBinding((LinearLayout) rootView, ivDetail, titleBar, tvContent,
                    tvDate, tvTitleName);
        }
        // Only a break reaches here. It resolves the id's resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
