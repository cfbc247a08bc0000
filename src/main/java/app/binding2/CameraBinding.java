/*
 * Inflates activity_camera, or binds a view already inflated from it, and keeps typed references
 * to its RelativeLayout root and six children: three image views, a bottom view, a title bar and a
 * SurfaceView. bind looks up each child in a fixed order and stops at the first one that is
 * absent. It then throws a NullPointerException that carries that view's resource name. The
 * constructor only stores what bind found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class CameraBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivIdentity;

    @NonNull
    public final ImageView ivTake;

    /**
     * Typed as plain View, so a view of any class under ll_bottom_view passes the lookup.
     */
    @NonNull
    public final View llBottomView;

    @NonNull
    public final RelativeLayout rlTitleLayout;

    @NonNull
    public final SurfaceView surfaceView;

    public CameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivIdentity, @NonNull ImageView ivTake, @NonNull View llBottomView,
            @NonNull RelativeLayout rlTitleLayout, @NonNull SurfaceView surfaceView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivIdentity = ivIdentity;
        this.ivTake = ivTake;
        this.llBottomView = llBottomView;
        this.rlTitleLayout = rlTitleLayout;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, using the parent only for layout params. addView is the
        // one attach step, so attachToParent set to true with a null parent throws.
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        missingId: {
            // findChildViewById searches the root's descendants, not the root itself. Example: if
            // iv_back and iv_identity are found but iv_take is not, the break leaves id at
            // R.id.iv_take, and the message ends with a name such as "<package>:id/iv_take".
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_identity;
            ImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
            if (ivIdentity == null) {
                break missingId;
            }

            id = R.id.iv_take;
            ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
            if (ivTake == null) {
                break missingId;
            }

            id = R.id.ll_bottom_view;
            View llBottomView = ViewBindings.findChildViewById(rootView, id);
            if (llBottomView == null) {
                break missingId;
            }

            id = R.id.rl_title_layout;
            RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleLayout == null) {
                break missingId;
            }

            // This id constant comes from the media3 UI library's R class, not the app's R. The
            // lookup, and any error message, uses that resource.
            id = androidx.media3.ui.R.id.surface_view;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all six children are found. A layout
            // with another root type therefore fails with ClassCastException here, not with the
            // missing-view error.
            return new CameraBinding((RelativeLayout) rootView, ivBack, ivIdentity, ivTake,
                    llBottomView, rlTitleLayout, surfaceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
