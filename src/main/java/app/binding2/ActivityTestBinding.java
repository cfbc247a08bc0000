/*
 * Gives typed access to a layout holding a Button and a SurfaceView under a RelativeLayout root.
 * inflate builds the tree and passes its root to bind, which finds both children and builds the
 * binding or throws naming the one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button btnTake;

    @NonNull
    public final SurfaceView surfaceView;

    public ActivityTestBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTake,
            @NonNull SurfaceView surfaceView) {
        this.rootView = rootView;
        this.btnTake = btnTake;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; addView below attaches when asked and then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.btn_take;
            Button btnTake = ViewBindings.findChildViewById(rootView, id);
            if (btnTake == null) {
                break missingId;
            }

            // This id is read from androidx.media3.ui.R, not the app's R class, so the lookup
            // matches only a view carrying that library's surface_view id.
            id = androidx.media3.ui.R.id.surface_view;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            // The root cast runs after both lookups; a root other than RelativeLayout throws
            // ClassCastException.
            return new ActivityTestBinding((RelativeLayout) rootView, btnTake, surfaceView);
        }
        // If btn_take is absent, id never reaches surface_view's value, so only btn_take is named
        // even when both are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
