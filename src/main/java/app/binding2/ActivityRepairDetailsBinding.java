/*
 * Gives typed access to the repair-details layout: two RecyclerViews, images, text views,
 * containers and a title bar. inflate builds the tree and passes its root to bind. bind looks up
 * eleven children in a fixed order and wraps rl_title in a CommonTitleBinding. It then builds the
 * binding, or throws naming the first id it could not find. The constructor only copies its
 * arguments into public final fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRepairDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed TextView, not Button, so code using it gets only TextView methods.
     */
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final RecyclerView detailsRlv;

    @NonNull
    public final ImageView ivRepairPhone;

    @NonNull
    public final ImageView ivRepairPicture;

    /**
     * Typed RelativeLayout even though the neighbouring ll fields are LinearLayout; code using it
     * has to treat it as a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout llRepairPerson;

    @NonNull
    public final LinearLayout llRepairPicture;

    @NonNull
    public final LinearLayout llRepairStatus;

    @NonNull
    public final RecyclerView pictureRlv;

    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView tvRepairName;

    @NonNull
    public final TextView tvRepairStatus;

    /**
     * Stores arguments as given with no checks. Passing the two RecyclerViews, or the two
     * ImageViews, in swapped order still compiles but swaps the matching fields.
     */
    public ActivityRepairDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnConfirm, @NonNull RecyclerView detailsRlv,
            @NonNull ImageView ivRepairPhone, @NonNull ImageView ivRepairPicture,
            @NonNull RelativeLayout llRepairPerson, @NonNull LinearLayout llRepairPicture,
            @NonNull LinearLayout llRepairStatus, @NonNull RecyclerView pictureRlv,
            @NonNull CommonTitleBinding titleBar, @NonNull TextView tvRepairName,
            @NonNull TextView tvRepairStatus) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.detailsRlv = detailsRlv;
        this.ivRepairPhone = ivRepairPhone;
        this.ivRepairPicture = ivRepairPicture;
        this.llRepairPerson = llRepairPerson;
        this.llRepairPicture = llRepairPicture;
        this.llRepairStatus = llRepairStatus;
        this.pictureRlv = pictureRlv;
        this.titleBar = titleBar;
        this.tvRepairName = tvRepairName;
        this.tvRepairStatus = tvRepairStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRepairDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRepairDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. Attaching is done by addView below and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_repair_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws after addView, the parent keeps the new root.
        return bind(root);
    }

    @NonNull
    public static ActivityRepairDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            // The value from findChildViewById is cast to the variable's type. A view under
            // btn_confirm that is not a TextView therefore fails with ClassCastException, not the
            // missing-view message.
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.details_rlv;
            RecyclerView detailsRlv = ViewBindings.findChildViewById(rootView, id);
            if (detailsRlv == null) {
                break missingId;
            }

            id = R.id.iv_repair_phone;
            ImageView ivRepairPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivRepairPhone == null) {
                break missingId;
            }

            id = R.id.iv_repair_picture;
            ImageView ivRepairPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivRepairPicture == null) {
                break missingId;
            }

            id = R.id.ll_repair_person;
            // Same cast rule: a view under ll_repair_person that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout llRepairPerson = ViewBindings.findChildViewById(rootView, id);
            if (llRepairPerson == null) {
                break missingId;
            }

            id = R.id.ll_repair_picture;
            LinearLayout llRepairPicture = ViewBindings.findChildViewById(rootView, id);
            if (llRepairPicture == null) {
                break missingId;
            }

            id = R.id.ll_repair_status;
            LinearLayout llRepairStatus = ViewBindings.findChildViewById(rootView, id);
            if (llRepairStatus == null) {
                break missingId;
            }

            id = R.id.picture_rlv;
            RecyclerView pictureRlv = ViewBindings.findChildViewById(rootView, id);
            if (pictureRlv == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Only the presence of rl_title is checked here; any checks on its own children belong
            // to CommonTitleBinding.bind.
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_repair_name;
            TextView tvRepairName = ViewBindings.findChildViewById(rootView, id);
            if (tvRepairName == null) {
                break missingId;
            }

            id = R.id.tv_repair_status;
            TextView tvRepairStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvRepairStatus == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the root must also be a LinearLayout,
            // or the cast throws.
            return new ActivityRepairDetailsBinding((LinearLayout) rootView, btnConfirm,
                    detailsRlv, ivRepairPhone, ivRepairPicture, llRepairPerson, llRepairPicture,
                    llRepairStatus, pictureRlv, titleBar, tvRepairName, tvRepairStatus);
        }
        // Example: with only picture_rlv absent, the seven earlier lookups pass and id keeps
        // picture_rlv's value. The message names it in package:id/picture_rlv form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
