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
 * Binds group_sensor. rootView and llSensor are the same object, so anything done to one is seen
 * through the other.
 */
public final class GroupSensorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSensor;

    @NonNull
    public final LinearLayout llSensorEmpty;

    @NonNull
    public final SensorRecyclerview rvSensorLog;

    /**
     * Parameter order is not field order: llSensorEmpty comes before llSensor here.
     */
    public GroupSensorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSensorEmpty,
            @NonNull LinearLayout llSensor, @NonNull SensorRecyclerview rvSensorLog) {
        this.rootView = rootView;
        this.llSensorEmpty = llSensorEmpty;
        this.llSensor = llSensor;
        this.rvSensorLog = rvSensorLog;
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
            LinearLayout llSensorEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llSensorEmpty == null) {
                break missingId;
            }

            // llSensor is the root cast, not a lookup, so it has no missing check. A root that is
            // not a LinearLayout throws ClassCastException here, before rvSensorLog is
            // checked.
            LinearLayout llSensor = (LinearLayout) rootView;

            id = R.id.sensorRecyclerView;
            SensorRecyclerview rvSensorLog = ViewBindings.findChildViewById(rootView, id);
            if (rvSensorLog == null) {
                break missingId;
            }

            // llSensor fills both the root slot and the content slot.
            return new GroupSensorBinding(llSensor, llSensorEmpty, llSensor, rvSensorLog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
