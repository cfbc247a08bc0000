/*
 * Binds the views of a pop-up that offers room and product selection. It holds two lists with
 * their headings, a scroll container and a bottom bar with cancel and confirm texts, under a
 * RelativeLayout root. The inflate overloads build the tree and route it to bind. bind checks
 * eight ids in a fixed order and throws, naming the id, at the first one it cannot find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

/**
 * View binding for the {@code pop_launch_device_select} layout.
 */
public final class PopLaunchDeviceSelectBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    /**
     * Bound from ll_bottom; whether it contains the cancel and confirm texts depends on the
     * layout, not on this class.
     */
    @NonNull
    public final LinearLayout llBottom;

    /**
     * List bound from rv_product; its heading is tvProductTitle.
     */
    @NonNull
    public final RecyclerView rvProduct;

    /**
     * List bound from rv_room; its heading is tvRoomTitle.
     */
    @NonNull
    public final RecyclerView rvRoom;

    /**
     * Found under an id taken from com.king.zxing.R rather than the app's own R class, so the
     * layout must use that id name for this lookup to succeed.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvProductTitle;

    @NonNull
    public final TextView tvRoomTitle;

    public PopLaunchDeviceSelectBinding(@NonNull RelativeLayout root,
            @NonNull LinearLayout llBottom, @NonNull RecyclerView rvProduct,
            @NonNull RecyclerView rvRoom, @NonNull NestedScrollView scrollView,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvProductTitle, @NonNull TextView tvRoomTitle) {
        this.root = root;
        this.llBottom = llBottom;
        this.rvProduct = rvProduct;
        this.rvRoom = rvRoom;
        this.scrollView = scrollView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvProductTitle = tvProductTitle;
        this.tvRoomTitle = tvRoomTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopLaunchDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopLaunchDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the returned view is always the RelativeLayout root
        // that bind expects; a true attachToParent with a null parent throws at addView.
        View view = inflater.inflate(R.layout.pop_launch_device_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PopLaunchDeviceSelectBinding bind(@NonNull View rootView) {
        int id;
        // Checks run ll_bottom, rv_product, rv_room, scrollView, tv_cancel, tv_confirm,
        // tv_product_title, tv_room_title; only the first failure is reported.
        missingId: {
            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.rv_product;
            RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
            if (rvProduct == null) {
                break missingId;
            }

            id = R.id.rv_room;
            RecyclerView rvRoom = ViewBindings.findChildViewById(rootView, id);
            if (rvRoom == null) {
                break missingId;
            }

            // The id value comes from the com.king.zxing.R class; the rest of the lookup works
            // exactly like the others.
            id = com.king.zxing.R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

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

            id = R.id.tv_product_title;
            TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitle == null) {
                break missingId;
            }

            id = R.id.tv_room_title;
            TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or the cast throws; arguments follow the
            // constructor's order, which matches the field order.
            return new PopLaunchDeviceSelectBinding((RelativeLayout) rootView, llBottom, rvProduct,
                    rvRoom, scrollView, tvCancel, tvConfirm, tvProductTitle, tvRoomTitle);
        }
        // Resolves the failing id to its resource name; if scrollView were the missing view, the
        // name would be the one from the com.king.zxing.R class.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
