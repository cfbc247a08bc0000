package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.SensorRecyclerview;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds group_sensor. rootView and llContent are the same object, so anything done to one is seen
 * through the other.
 */
public final class GroupSensorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final SensorRecyclerview sensorRecyclerView;

    /**
     * Parameter order is not field order: llEmpty comes before llContent here.
     */
    public GroupSensorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
            @NonNull LinearLayout llContent, @NonNull SensorRecyclerview sensorRecyclerView) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.llContent = llContent;
        this.sensorRecyclerView = sensorRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupSensorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupSensorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_sensor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupSensorBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            // llContent is the root cast, not a lookup, so it has no missing check. A root that is
            // not a LinearLayout throws ClassCastException here, before sensorRecyclerView is
            // checked.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.sensorRecyclerView;
            SensorRecyclerview sensorRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (sensorRecyclerView == null) {
                break missingId;
            }

            // llContent fills both the root slot and the content slot.
            return new GroupSensorBinding(llContent, llEmpty, llContent, sensorRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
