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

/**
 * Binding for group_env: temperature, humidity and air text views, plus separate unit symbol
 * views. All of them are required.
 */
public final class EnvGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This is the same object as rootView. It is obtained by a cast, not a lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout llEnvTitle;

    @NonNull
    public final TextView tvEnvAir;

    @NonNull
    public final TextView tvEnvHumidity;

    @NonNull
    public final TextView tvEnvHumiditySymbol;

    @NonNull
    public final TextView tvEnvTemp;

    @NonNull
    public final TextView tvEnvTempSymbol;

    public EnvGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull LinearLayout llEnvTitle, @NonNull TextView tvEnvAir,
            @NonNull TextView tvEnvHumidity, @NonNull TextView tvEnvHumiditySymbol,
            @NonNull TextView tvEnvTemp, @NonNull TextView tvEnvTempSymbol) {
        this.rootView = rootView;
        this.container = container;
        this.llEnvTitle = llEnvTitle;
        this.tvEnvAir = tvEnvAir;
        this.tvEnvHumidity = tvEnvHumidity;
        this.tvEnvHumiditySymbol = tvEnvHumiditySymbol;
        this.tvEnvTemp = tvEnvTemp;
        this.tvEnvTempSymbol = tvEnvTempSymbol;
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

    /**
     * parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static EnvGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attaching to the addView below, so the view is added once.
        View root = inflater.inflate(R.layout.group_env, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnvGroupBinding bind(@NonNull View rootView) {
        // id is read only after a break, and every break follows an assignment, so it always holds
        // the missing view's id there.
        int id;
        missingId: {
            // A failing cast here throws ClassCastException before any id is set, not the
            // missing-view error.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.ll_env_title;
            LinearLayout llEnvTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEnvTitle == null) {
                break missingId;
            }

            id = R.id.tv_env_air;
            TextView tvEnvAir = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnvAir == null) {
                break missingId;
            }

            id = R.id.tv_env_humidity;
            TextView tvEnvHumidity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnvHumidity == null) {
                break missingId;
            }

            // Symbol views are TextViews separate from the value views, so both members of each
            // pair must be present.
            id = R.id.tv_env_humidity_symbol;
            TextView tvEnvHumiditySymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnvHumiditySymbol == null) {
                break missingId;
            }

            id = R.id.tv_env_temp;
            TextView tvEnvTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnvTemp == null) {
                break missingId;
            }

            id = R.id.tv_env_temp_symbol;
            TextView tvEnvTempSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnvTempSymbol == null) {
                break missingId;
            }

            return new EnvGroupBinding((LinearLayout) rootView, container, llEnvTitle, tvEnvAir,
                    tvEnvHumidity, tvEnvHumiditySymbol, tvEnvTemp, tvEnvTempSymbol);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
