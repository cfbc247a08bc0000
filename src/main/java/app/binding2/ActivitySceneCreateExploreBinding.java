/*
 * Gives typed access to the views of the activity_scene_create_explore layout under its
 * LinearLayout root. It binds 25 child views: three ImageViews, five LinearLayouts, two
 * RecyclerViews, six RelativeLayouts, two Space views and seven TextViews. It also binds one title
 * bar wrapped in CommonTitleWithRightImageBinding. Both inflate overloads inflate the layout and
 * pass its root to bind. bind performs 26 id lookups in a fixed order and builds the binding only
 * when every one succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class ActivitySceneCreateExploreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The three ImageView fields come from ids iv_action_add_empty, iv_launch_add_empty and
     * iv_time_right. bind passes only non-null lookup results into these and every other field.
     */
    @NonNull
    public final ImageView ivActionAddEmpty;

    @NonNull
    public final ImageView ivLaunchAddEmpty;

    @NonNull
    public final ImageView ivTimeRight;

    /**
     * The five LinearLayout fields map to ll_action_list, ll_bottom, ll_condition, ll_launch and
     * ll_launch_list. Each lookup result is cast to LinearLayout on assignment, so the layout must
     * use that class or a subclass for these ids.
     */
    @NonNull
    public final LinearLayout llActionList;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llCondition;

    @NonNull
    public final LinearLayout llLaunch;

    @NonNull
    public final LinearLayout llLaunchList;

    /**
     * recyclerViewAction and recyclerViewLaunch are found under recyclerView_action and
     * recyclerView_launch. These ids are distinct from the plain recyclerView id that other
     * layouts in this package use.
     */
    @NonNull
    public final RecyclerView recyclerViewAction;

    @NonNull
    public final RecyclerView recyclerViewLaunch;

    /**
     * The six RelativeLayout fields map to rl_action, rl_action_empty, rl_launch, rl_launch_empty,
     * rl_not_allday and rl_time. rl_title is excluded because it is not stored as a view.
     */
    @NonNull
    public final RelativeLayout rlAction;

    @NonNull
    public final RelativeLayout rlActionEmpty;

    @NonNull
    public final RelativeLayout rlLaunch;

    @NonNull
    public final RelativeLayout rlLaunchEmpty;

    @NonNull
    public final RelativeLayout rlNotAllday;

    @NonNull
    public final RelativeLayout rlTime;

    /**
     * Wrapper built from the rl_title view by CommonTitleWithRightImageBinding.bind; the rl_title
     * view itself has no field of its own.
     */
    @NonNull
    public final CommonTitleWithRightImageBinding titleBar;

    /**
     * spaceAction and spaceLaunch are android.widget.Space views found under space_action and
     * space_launch.
     */
    @NonNull
    public final Space spaceAction;

    @NonNull
    public final Space spaceLaunch;

    /**
     * The seven TextView fields map, in order, to tv_action_left_title, tv_allday, tv_cancel,
     * tv_condition, tv_confirm, tv_time_info and tv_time_week.
     */
    @NonNull
    public final TextView tvActionLeftTitle;

    @NonNull
    public final TextView tvAllday;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCondition;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTimeInfo;

    @NonNull
    public final TextView tvTimeWeek;

    /**
     * Parameters follow the field order exactly, and bind passes its locals by position. Swapping
     * two arguments of the same type, such as tvCancel and tvConfirm, would still compile but
     * would cross the two references.
     */
    public ActivitySceneCreateExploreBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivActionAddEmpty, @NonNull ImageView ivLaunchAddEmpty,
            @NonNull ImageView ivTimeRight, @NonNull LinearLayout llActionList,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llCondition,
            @NonNull LinearLayout llLaunch, @NonNull LinearLayout llLaunchList,
            @NonNull RecyclerView recyclerViewAction, @NonNull RecyclerView recyclerViewLaunch,
            @NonNull RelativeLayout rlAction, @NonNull RelativeLayout rlActionEmpty,
            @NonNull RelativeLayout rlLaunch, @NonNull RelativeLayout rlLaunchEmpty,
            @NonNull RelativeLayout rlNotAllday, @NonNull RelativeLayout rlTime,
            @NonNull CommonTitleWithRightImageBinding titleBar, @NonNull Space spaceAction,
            @NonNull Space spaceLaunch, @NonNull TextView tvActionLeftTitle,
            @NonNull TextView tvAllday, @NonNull TextView tvCancel, @NonNull TextView tvCondition,
            @NonNull TextView tvConfirm, @NonNull TextView tvTimeInfo,
            @NonNull TextView tvTimeWeek) {
        this.rootView = rootView;
        this.ivActionAddEmpty = ivActionAddEmpty;
        this.ivLaunchAddEmpty = ivLaunchAddEmpty;
        this.ivTimeRight = ivTimeRight;
        this.llActionList = llActionList;
        this.llBottom = llBottom;
        this.llCondition = llCondition;
        this.llLaunch = llLaunch;
        this.llLaunchList = llLaunchList;
        this.recyclerViewAction = recyclerViewAction;
        this.recyclerViewLaunch = recyclerViewLaunch;
        this.rlAction = rlAction;
        this.rlActionEmpty = rlActionEmpty;
        this.rlLaunch = rlLaunch;
        this.rlLaunchEmpty = rlLaunchEmpty;
        this.rlNotAllday = rlNotAllday;
        this.rlTime = rlTime;
        this.titleBar = titleBar;
        this.spaceAction = spaceAction;
        this.spaceLaunch = spaceLaunch;
        this.tvActionLeftTitle = tvActionLeftTitle;
        this.tvAllday = tvAllday;
        this.tvCancel = tvCancel;
        this.tvCondition = tvCondition;
        this.tvConfirm = tvConfirm;
        this.tvTimeInfo = tvTimeInfo;
        this.tvTimeWeek = tvTimeWeek;
    }

    /**
     * Declared with the covariant LinearLayout type, so callers get the root without a cast; it is
     * the same object that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no layout params from
     * a parent.
     */
    @NonNull
    public static ActivitySceneCreateExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySceneCreateExploreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root, which bind needs,
        // while parent still supplies layout params. If attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_scene_create_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs 26 lookups in the order written and leaves the block at the first null result. If only
     * tv_time_week is absent, all 25 earlier lookups still run before the error. The same order
     * decides which id is reported when several views are missing.
     */
    @NonNull
    public static ActivitySceneCreateExploreBinding bind(@NonNull View rootView) {
            // id holds the view being looked up, so a missing one can be reported by name.
            int id;
            missingId: {
                id = R.id.iv_action_add_empty;
                ImageView ivActionAddEmpty = ViewBindings.findChildViewById(rootView, id);
                if (ivActionAddEmpty == null) {
                    break missingId;
                }

                id = R.id.iv_launch_add_empty;
                ImageView ivLaunchAddEmpty = ViewBindings.findChildViewById(rootView, id);
                if (ivLaunchAddEmpty == null) {
                    break missingId;
                }

                id = R.id.iv_time_right;
                ImageView ivTimeRight = ViewBindings.findChildViewById(rootView, id);
                if (ivTimeRight == null) {
                    break missingId;
                }

                id = R.id.ll_action_list;
                LinearLayout llActionList = ViewBindings.findChildViewById(rootView, id);
                if (llActionList == null) {
                    break missingId;
                }

                id = R.id.ll_bottom;
                LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
                if (llBottom == null) {
                    break missingId;
                }

                id = R.id.ll_condition;
                LinearLayout llCondition = ViewBindings.findChildViewById(rootView, id);
                if (llCondition == null) {
                    break missingId;
                }

                id = R.id.ll_launch;
                LinearLayout llLaunch = ViewBindings.findChildViewById(rootView, id);
                if (llLaunch == null) {
                    break missingId;
                }

                id = R.id.ll_launch_list;
                LinearLayout llLaunchList = ViewBindings.findChildViewById(rootView, id);
                if (llLaunchList == null) {
                    break missingId;
                }

                id = R.id.recyclerView_action;
                RecyclerView recyclerViewAction = ViewBindings.findChildViewById(rootView, id);
                if (recyclerViewAction == null) {
                    break missingId;
                }

                id = R.id.recyclerView_launch;
                RecyclerView recyclerViewLaunch = ViewBindings.findChildViewById(rootView, id);
                if (recyclerViewLaunch == null) {
                    break missingId;
                }

                id = R.id.rl_action;
                RelativeLayout rlAction = ViewBindings.findChildViewById(rootView, id);
                if (rlAction == null) {
                    break missingId;
                }

                id = R.id.rl_action_empty;
                RelativeLayout rlActionEmpty = ViewBindings.findChildViewById(rootView, id);
                if (rlActionEmpty == null) {
                    break missingId;
                }

                id = R.id.rl_launch;
                RelativeLayout rlLaunch = ViewBindings.findChildViewById(rootView, id);
                if (rlLaunch == null) {
                    break missingId;
                }

                id = R.id.rl_launch_empty;
                RelativeLayout rlLaunchEmpty = ViewBindings.findChildViewById(rootView, id);
                if (rlLaunchEmpty == null) {
                    break missingId;
                }

                id = R.id.rl_not_allday;
                RelativeLayout rlNotAllday = ViewBindings.findChildViewById(rootView, id);
                if (rlNotAllday == null) {
                    break missingId;
                }

                id = R.id.rl_time;
                RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
                if (rlTime == null) {
                    break missingId;
                }

                // rl_title is fetched as a plain View and passed to
                // CommonTitleWithRightImageBinding.bind. Only the returned wrapper reaches the
                // constructor.
                id = R.id.rl_title;
                View rlTitle = ViewBindings.findChildViewById(rootView, id);
                if (rlTitle == null) {
                    break missingId;
                }
                CommonTitleWithRightImageBinding titleBar =
                    CommonTitleWithRightImageBinding.bind(rlTitle);

                id = R.id.space_action;
                Space spaceAction = ViewBindings.findChildViewById(rootView, id);
                if (spaceAction == null) {
                    break missingId;
                }

                id = R.id.space_launch;
                Space spaceLaunch = ViewBindings.findChildViewById(rootView, id);
                if (spaceLaunch == null) {
                    break missingId;
                }

                id = R.id.tv_action_left_title;
                TextView tvActionLeftTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvActionLeftTitle == null) {
                    break missingId;
                }

                id = R.id.tv_allday;
                TextView tvAllday = ViewBindings.findChildViewById(rootView, id);
                if (tvAllday == null) {
                    break missingId;
                }

                id = R.id.tv_cancel;
                TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
                if (tvCancel == null) {
                    break missingId;
                }

                id = R.id.tv_condition;
                TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
                if (tvCondition == null) {
                    break missingId;
                }

                id = R.id.tv_confirm;
                TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
                if (tvConfirm == null) {
                    break missingId;
                }

                id = R.id.tv_time_info;
                TextView tvTimeInfo = ViewBindings.findChildViewById(rootView, id);
                if (tvTimeInfo == null) {
                    break missingId;
                }

                id = R.id.tv_time_week;
                TextView tvTimeWeek = ViewBindings.findChildViewById(rootView, id);
                if (tvTimeWeek == null) {
                    break missingId;
                }

                // The cast to LinearLayout is reached only after all 26 lookups pass. A root of
                // another class then fails with ClassCastException instead of the missing-view
                // message.
                return new ActivitySceneCreateExploreBinding((LinearLayout) rootView,
                        ivActionAddEmpty, ivLaunchAddEmpty, ivTimeRight, llActionList, llBottom,
                        llCondition, llLaunch, llLaunchList, recyclerViewAction, recyclerViewLaunch,
                        rlAction, rlActionEmpty, rlLaunch, rlLaunchEmpty, rlNotAllday, rlTime,
                        titleBar, spaceAction, spaceLaunch, tvActionLeftTitle, tvAllday, tvCancel,
                        tvCondition, tvConfirm, tvTimeInfo, tvTimeWeek);
            }
            // getResourceName converts the id left in id into its package:type/entry name for the
            // exception text.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
