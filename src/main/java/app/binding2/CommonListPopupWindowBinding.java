/*
 * Gives typed access to the views of the common_list_popup_window layout, whose root is the app's
 * MaxHeightLinearLayout. The root holds two plain views, two LinearLayouts, a RecyclerView and two
 * TextViews. Both inflate overloads inflate the layout and pass its root to bind. bind finds the
 * seven required children by id in a fixed order and calls the constructor only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;
import com.elrenix.customer.widget.MaxHeightLinearLayout;

public final class CommonListPopupWindowBinding implements ViewBinding {
    /**
     * The root is typed as MaxHeightLinearLayout, and getRoot returns that type. Because bind
     * casts the passed root to this class, the layout's root element must be a
     * MaxHeightLinearLayout or a subclass.
     */
    @NonNull
    public final MaxHeightLinearLayout rootView;

    /**
     * line1 and line9 are kept as plain View, so their lookups accept a view of any class under
     * those ids.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line9;

    @NonNull
    public final LinearLayout llCancel;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    public CommonListPopupWindowBinding(@NonNull MaxHeightLinearLayout rootView, @NonNull View line1,
            @NonNull View line9, @NonNull LinearLayout llCancel, @NonNull LinearLayout llTitle,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line9 = line9;
        this.llCancel = llCancel;
        this.llTitle = llTitle;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaxHeightLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonListPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonListPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the call returns the layout's own root for bind while parent
        // supplies layout params. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.common_list_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonListPopupWindowBinding bind(@NonNull View rootView) {
            // id holds the view being looked up, so a missing one can be reported by name.
            int id;
            missingId: {
                // This id comes from androidx.media.R rather than the app's R. Lookup matches on
                // the integer value, so the layout's view must carry that same id.
                id = androidx.media.R.id.line1;
                View line1 = ViewBindings.findChildViewById(rootView, id);
                if (line1 == null) {
                    break missingId;
                }

                id = R.id.line9;
                View line9 = ViewBindings.findChildViewById(rootView, id);
                if (line9 == null) {
                    break missingId;
                }

                id = R.id.ll_cancel;
                LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
                if (llCancel == null) {
                    break missingId;
                }

                id = R.id.ll_title;
                LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
                if (llTitle == null) {
                    break missingId;
                }

                // Uses recycler_view with an underscore, unlike the recyclerView id used by other
                // bindings in this package.
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }

                id = R.id.tv_cancel;
                TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
                if (tvCancel == null) {
                    break missingId;
                }

                id = R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle == null) {
                    break missingId;
                }

                return new CommonListPopupWindowBinding((MaxHeightLinearLayout) rootView, line1,
                        line9, llCancel, llTitle, recyclerView, tvCancel, tvTitle);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
