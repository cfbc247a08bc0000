/*
 * Binds the dialog_sensor_warning layout to typed fields: a RelativeLayout root holding a video
 * player, an image, two RelativeLayouts, a plain View and three TextViews. Both inflate overloads
 * end in bind. bind resolves eight ids in a fixed order, then either builds the binding or throws
 * with the name of the first id it could not find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.baselibrary.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SensorWarningDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final StandardGSYVideoPlayer detailPlayer;

    @NonNull
    public final RelativeLayout knowLayout;

    @NonNull
    public final TextView knowText;

    @NonNull
    public final RelativeLayout noWarningTodayLayout;

    @NonNull
    public final TextView noWarningTodayText;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final ImageView warningIcon;

    /**
     * The parameter order, with warningIcon second, differs from the field order. Two
     * RelativeLayouts and three TextViews share types, so swapped arguments would compile and bind
     * the wrong views.
     */
    public SensorWarningDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull StandardGSYVideoPlayer detailPlayer, @NonNull ImageView warningIcon,
            @NonNull RelativeLayout knowLayout, @NonNull RelativeLayout noWarningTodayLayout,
            @NonNull View topView, @NonNull TextView knowText,
            @NonNull TextView noWarningTodayText, @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.detailPlayer = detailPlayer;
        this.knowLayout = knowLayout;
        this.knowText = knowText;
        this.noWarningTodayLayout = noWarningTodayLayout;
        this.noWarningTodayText = noWarningTodayText;
        this.topView = topView;
        this.tipsText = tipsText;
        this.warningIcon = warningIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SensorWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SensorWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is left to addView below so that bind
        // gets the dialog root, not the parent.
        View root = inflater.inflate(R.layout.dialog_sensor_warning, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SensorWarningDialogBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its id for the exception below.
        int id;
        // Any failed lookup breaks here, leaving id at the missed view and skipping the rest. For
        // example, if detail_player and iv_warning are found but rl_know is missing, the third
        // lookup breaks and the message names rl_know.
        missingId: {
            id = R.id.detail_player;
            // The generic lookup result is cast to the player class on assignment, so a different
            // view class under this id throws ClassCastException instead of taking the null path.
            StandardGSYVideoPlayer detailPlayer = ViewBindings.findChildViewById(rootView, id);
            if (detailPlayer == null) {
                break missingId;
            }

            id = R.id.iv_warning;
            ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
            if (warningIcon == null) {
                break missingId;
            }

            id = R.id.rl_know;
            RelativeLayout knowLayout = ViewBindings.findChildViewById(rootView, id);
            if (knowLayout == null) {
                break missingId;
            }

            id = R.id.rl_no_waring_today;
            RelativeLayout noWarningTodayLayout = ViewBindings.findChildViewById(rootView, id);
            if (noWarningTodayLayout == null) {
                break missingId;
            }

            id = R.id.top;
            // Fetched as a plain View, so any view class under this id passes.
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tv_know;
            TextView knowText = ViewBindings.findChildViewById(rootView, id);
            if (knowText == null) {
                break missingId;
            }

            id = R.id.tv_no_waring_today;
            TextView noWarningTodayText = ViewBindings.findChildViewById(rootView, id);
            if (noWarningTodayText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            return new SensorWarningDialogBinding((RelativeLayout) rootView, detailPlayer, warningIcon, knowLayout,
                    noWarningTodayLayout, topView, knowText, noWarningTodayText, tipsText);
        }
        // getResourceName maps the int id to its full package:type/entry name so the error is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
