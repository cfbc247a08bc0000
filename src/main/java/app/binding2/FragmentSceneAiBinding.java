/*
 * Gives typed access to the views of the fragment_scene_ai layout: a LinearLayout root holding a
 * RecyclerView, a SmartRefreshLayout and a TextView, with no title bar. The inflate overloads
 * inflate the layout and pass its root to bind, which also works on an existing hierarchy. bind
 * resolves the three children by id in order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first id that failed.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSceneAiBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * TextView found under tv_num, the last of the three lookups in bind.
     */
    @NonNull
    public final TextView tvNum;

    public FragmentSceneAiBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSceneAiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSceneAiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root for bind and uses
        // parent only for layout params. A true attachToParent requires a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.fragment_scene_ai, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSceneAiBinding bind(@NonNull View rootView) {
            // id holds the view being looked up, so a missing one can be reported by name.
            int id;
            missingId: {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }

                id = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout == null) {
                    break missingId;
                }

                id = R.id.tv_num;
                TextView tvNum = ViewBindings.findChildViewById(rootView, id);
                if (tvNum == null) {
                    break missingId;
                }

                // The LinearLayout cast runs only after all three lookups pass, so a root of
                // another class fails with ClassCastException rather than the missing-view
                // message.
                return new FragmentSceneAiBinding((LinearLayout) rootView, recyclerView,
                        refreshLayout, tvNum);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
