/*
 * Maps the activity_scene_task layout to typed, final view fields under a LinearLayout root.
 * inflate builds the tree and calls bind, which performs seventeen lookups in alphabetical order
 * of id. bind wraps the rl_title view in a CommonTitleBinding and passes everything to the
 * constructor. The iv_, rl_ and tv_ lookups come in sets with suffixes auto, delay, manaul and
 * msg, alongside ll_device_select, ll_empty, iv_empty_device and recyclerViewDevice. Any missing
 * view stops binding with a NullPointerException naming the first absent id.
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

public final class SceneTaskBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView autoIcon;

    @NonNull
    public final ImageView delayIcon;

    @NonNull
    public final ImageView emptyDeviceIcon;

    /**
     * Field names say manual, but the lookups use ids spelled manaul (iv_manaul, rl_manaul,
     * tv_manaul), so a rename in the layout has to be matched in bind.
     */
    @NonNull
    public final ImageView manualIcon;

    @NonNull
    public final ImageView msgIcon;

    @NonNull
    public final LinearLayout deviceSelectLayout;

    /**
     * This class only holds emptyLayout and emptyDeviceIcon and never changes the state of any
     * view.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerViewDevice;

    @NonNull
    public final RelativeLayout autoLayout;

    @NonNull
    public final RelativeLayout delayLayout;

    @NonNull
    public final RelativeLayout manualLayout;

    @NonNull
    public final RelativeLayout msgLayout;

    /**
     * A nested binding built from the rl_title view by CommonTitleBinding.bind, not the view
     * itself.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView autoText;

    @NonNull
    public final TextView delayText;

    @NonNull
    public final TextView manualText;

    @NonNull
    public final TextView msgText;

    /**
     * Takes the root and 17 views in bind's order and assigns them without checks. Five ImageView,
     * four RelativeLayout and four TextView parameters sit in runs, so a swapped argument compiles
     * and binds the wrong view.
     */
    public SceneTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView autoIcon,
                             @NonNull ImageView delayIcon, @NonNull ImageView emptyDeviceIcon,
                             @NonNull ImageView manualIcon, @NonNull ImageView msgIcon,
                             @NonNull LinearLayout deviceSelectLayout, @NonNull LinearLayout emptyLayout,
                             @NonNull RecyclerView recyclerViewDevice, @NonNull RelativeLayout autoLayout,
                             @NonNull RelativeLayout delayLayout, @NonNull RelativeLayout manualLayout,
                             @NonNull RelativeLayout msgLayout, @NonNull CommonTitleBinding titleBar,
                             @NonNull TextView autoText, @NonNull TextView delayText,
                             @NonNull TextView manualText, @NonNull TextView msgText) {
        this.rootView = rootView;
        this.autoIcon = autoIcon;
        this.delayIcon = delayIcon;
        this.emptyDeviceIcon = emptyDeviceIcon;
        this.manualIcon = manualIcon;
        this.msgIcon = msgIcon;
        this.deviceSelectLayout = deviceSelectLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerViewDevice = recyclerViewDevice;
        this.autoLayout = autoLayout;
        this.delayLayout = delayLayout;
        this.manualLayout = manualLayout;
        this.msgLayout = msgLayout;
        this.titleBar = titleBar;
        this.autoText = autoText;
        this.delayText = delayText;
        this.manualText = manualText;
        this.msgText = msgText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attach, so the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneTaskBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attaching, since attaching through LayoutInflater returns
        // the parent rather than the new root that bind expects. Passing the parent still gives
        // the root fitting layout params.
        View root = inflater.inflate(R.layout.activity_scene_task, parent, false);
        if (attachToParent) {
            // parent must be non-null here, as this branch runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneTaskBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, when the labelled block is left early, the failing
        // id remains for the message below.
        int id;
        missingId: {
            id = R.id.iv_auto;
            // The generic lookup result is cast to ImageView when assigned, so a view of another
            // class under this id throws ClassCastException instead of taking the null branch.
            ImageView autoIcon = ViewBindings.findChildViewById(rootView, id);
            if (autoIcon == null) {
                break missingId;
            }

            id = R.id.iv_delay;
            ImageView delayIcon = ViewBindings.findChildViewById(rootView, id);
            if (delayIcon == null) {
                break missingId;
            }

            id = R.id.iv_empty_device;
            ImageView emptyDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyDeviceIcon == null) {
                break missingId;
            }

            id = R.id.iv_manaul;
            ImageView manualIcon = ViewBindings.findChildViewById(rootView, id);
            if (manualIcon == null) {
                break missingId;
            }

            id = R.id.iv_msg;
            ImageView msgIcon = ViewBindings.findChildViewById(rootView, id);
            if (msgIcon == null) {
                break missingId;
            }

            id = R.id.ll_device_select;
            LinearLayout deviceSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceSelectLayout == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recyclerViewDevice;
            RecyclerView recyclerViewDevice = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewDevice == null) {
                break missingId;
            }

            id = R.id.rl_auto;
            RelativeLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoLayout == null) {
                break missingId;
            }

            id = R.id.rl_delay;
            RelativeLayout delayLayout = ViewBindings.findChildViewById(rootView, id);
            if (delayLayout == null) {
                break missingId;
            }

            id = R.id.rl_manaul;
            RelativeLayout manualLayout = ViewBindings.findChildViewById(rootView, id);
            if (manualLayout == null) {
                break missingId;
            }

            id = R.id.rl_msg;
            RelativeLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgLayout == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Exceptions from CommonTitleBinding.bind leave this method before the tv_ lookups
            // run.
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_auto;
            TextView autoText = ViewBindings.findChildViewById(rootView, id);
            if (autoText == null) {
                break missingId;
            }

            id = R.id.tv_delay;
            TextView delayText = ViewBindings.findChildViewById(rootView, id);
            if (delayText == null) {
                break missingId;
            }

            id = R.id.tv_manaul;
            TextView manualText = ViewBindings.findChildViewById(rootView, id);
            if (manualText == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView msgText = ViewBindings.findChildViewById(rootView, id);
            if (msgText == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, the type getRoot returns, or this cast throws.
            return new SceneTaskBinding((LinearLayout) rootView, autoIcon, delayIcon,
                    emptyDeviceIcon, manualIcon, msgIcon, deviceSelectLayout, emptyLayout,
                    recyclerViewDevice, autoLayout, delayLayout, manualLayout, msgLayout, titleBar,
                    autoText, delayText, manualText, msgText);
        }
        // With iv_msg and tv_msg both missing, the search stops at iv_msg, so only that id is
        // reported; getResourceName gives its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
