/*
 * Binds the activity_scene_launch_device layout, a LinearLayout root, to typed final fields. These
 * are a selection layout and its RelativeLayout container, a RecyclerView, a nested title binding,
 * two TriangleView widgets, a text view and a plain view. inflate inflates the layout, optionally
 * adds it to a parent and hands the root to bind. bind checks eight ids in a fixed order and
 * builds the CommonTitleBinding from rl_title as soon as it is found. It throws a
 * NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.TriangleView;

/**
 * 场景中设备选择控制
 */
public final class SceneLaunchDeviceBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout selectLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout selectContainer;

    @NonNull
    public final CommonTitleBinding titleBar;

    /**
     * Bound from id triView_bottom. The type is TriangleView from com.elrenix.customer.widget, so
     * the view found must be of that class or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TriangleView bottomTriangle;

    /**
     * Bound from id triView_top, which is looked up right after triView_bottom.
     */
    @NonNull
    public final TriangleView topTriangle;

    @NonNull
    public final TextView titleTipsText;

    /**
     * Bound from id view_trans and typed only as View, so a view of any class with that id passes.
     */
    @NonNull
    public final View transparentView;

    public SceneLaunchDeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout selectLayout,
                                    @NonNull RecyclerView recyclerView, @NonNull RelativeLayout selectContainer,
                                    @NonNull CommonTitleBinding titleBar, @NonNull TriangleView bottomTriangle,
                                    @NonNull TriangleView topTriangle, @NonNull TextView titleTipsText,
                                    @NonNull View transparentView) {
        this.rootView = rootView;
        this.selectLayout = selectLayout;
        this.recyclerView = recyclerView;
        this.selectContainer = selectContainer;
        this.titleBar = titleBar;
        this.bottomTriangle = bottomTriangle;
        this.topTriangle = topTriangle;
        this.titleTipsText = titleTipsText;
        this.transparentView = transparentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneLaunchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is returned detached, with no layout params generated from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneLaunchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot stays false; when attachToParent is true the root is added below, and a
        // null parent then throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_scene_launch_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneLaunchDeviceBinding bind(@NonNull View rootView) {
        int id;
        // The order is ll_select, recyclerView, rl_select, rl_title, triView_bottom, triView_top,
        // tv_title_tips, view_trans. A failure records its id and leaves this labeled block, so
        // with rl_select and view_trans both missing, only rl_select is named.
        missingId:
        {
            LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, R.id.ll_select);
            if (selectLayout == null) {
                id = R.id.ll_select;
            } else {
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                if (recyclerView == null) {
                    id = R.id.recyclerView;
                } else {
                    RelativeLayout selectContainer = ViewBindings.findChildViewById(rootView, R.id.rl_select);
                    if (selectContainer == null) {
                        id = R.id.rl_select;
                    } else {
                        View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
                        if (rlTitle == null) {
                            id = R.id.rl_title;
                        } else {
                            // The title binding is built before the two triangles, the tips text
                            // and the transparent view are checked, so it runs even on calls that
                            // then throw.
                            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);
                            TriangleView bottomTriangle = ViewBindings.findChildViewById(rootView, R.id.triView_bottom);
                            if (bottomTriangle == null) {
                                id = R.id.triView_bottom;
                            } else {
                                TriangleView topTriangle = ViewBindings.findChildViewById(rootView, R.id.triView_top);
                                if (topTriangle == null) {
                                    id = R.id.triView_top;
                                } else {
                                    TextView titleTipsText = ViewBindings.findChildViewById(rootView, R.id.tv_title_tips);
                                    if (titleTipsText == null) {
                                        id = R.id.tv_title_tips;
                                    } else {
                                        View transparentView = ViewBindings.findChildViewById(rootView, R.id.view_trans);
                                        if (transparentView == null) {
                                            id = R.id.view_trans;
                                        } else {
                                            // The argument order must match the constructor; the
                                            // cast requires a LinearLayout root and throws
                                            // ClassCastException otherwise.
                                            return new SceneLaunchDeviceBinding((LinearLayout) rootView, selectLayout,
                                                    recyclerView, selectContainer, titleBar, bottomTriangle,
                                                    topTriangle, titleTipsText, transparentView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For a missing triView_top, the message is "Missing required view with ID: " followed by
        // the package name and :id/triView_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
