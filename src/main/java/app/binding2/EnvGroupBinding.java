/*
 * Binds an environment readout group: a LinearLayout root with a title row and TextViews for an
 * air reading, humidity and temperature. The humidity and temperature values each have a separate
 * unit TextView. Both inflate methods inflate group_env and end in bind. bind checks each required
 * child in order and throws an exception naming the first one that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EnvGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView. bind takes it by casting the root, so no id lookup can fail for it.
     */
    @NonNull
    public final LinearLayout llEnv;

    @NonNull
    public final LinearLayout llEnvTitle;

    /**
     * Filled from the view with id tv_env_air, so the field name and the layout id differ.
     */
    @NonNull
    public final TextView tvPm25;

    @NonNull
    public final TextView tvHumidity;

    /**
     * Filled from tv_env_humidity_symbol. The matching value view is tvHumidity, from
     * tv_env_humidity.
     */
    @NonNull
    public final TextView tvHumidityUnit;

    @NonNull
    public final TextView tvTemperature;

    /**
     * Filled from tv_env_temp_symbol; the temperature value itself sits in tvTemperature.
     */
    @NonNull
    public final TextView tvTemperatureUnit;

    public EnvGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEnv,
            @NonNull LinearLayout llEnvTitle, @NonNull TextView tvPm25,
            @NonNull TextView tvHumidity, @NonNull TextView tvHumidityUnit,
            @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureUnit) {
        this.rootView = rootView;
        this.llEnv = llEnv;
        this.llEnvTitle = llEnvTitle;
        this.tvPm25 = tvPm25;
        this.tvHumidity = tvHumidity;
        this.tvHumidityUnit = tvHumidityUnit;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureUnit = tvTemperatureUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnvGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnvGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root. parent still provides layout
        // parameters.
        View root = inflater.inflate(R.layout.group_env, parent, false);
        // A true attachToParent with a null parent fails here, because addView is called directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnvGroupBinding bind(@NonNull View rootView) {
        int id;
        // The root cast comes first and sets no id. If the root is not a LinearLayout, a
        // ClassCastException is thrown before any lookup. Each later lookup sets id before
        // searching, so a break always carries the id that just failed.
        missingId: {
            LinearLayout llEnv = (LinearLayout) rootView;

            id = R.id.ll_env_title;
            LinearLayout llEnvTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEnvTitle == null) {
                break missingId;
            }

            id = R.id.tv_env_air;
            TextView tvPm25 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPm25 == null) {
                break missingId;
            }

            id = R.id.tv_env_humidity;
            TextView tvHumidity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHumidity == null) {
                break missingId;
            }

            id = R.id.tv_env_humidity_symbol;
            TextView tvHumidityUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHumidityUnit == null) {
                break missingId;
            }

            id = R.id.tv_env_temp;
            TextView tvTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) {
                break missingId;
            }

            id = R.id.tv_env_temp_symbol;
            TextView tvTemperatureUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTemperatureUnit == null) {
                break missingId;
            }

            return new EnvGroupBinding((LinearLayout) rootView, llEnv, llEnvTitle, tvPm25,
                    tvHumidity, tvHumidityUnit, tvTemperature, tvTemperatureUnit);
        }
        // Only a break reaches this line. The resource name of the failing id goes into the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
