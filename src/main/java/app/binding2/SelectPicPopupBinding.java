/*
 * Binds the common_select_pic_popup_window layout, whose root is itself a RecyclerView. No
 * children are looked up, so bind only null-checks and casts the root, then stores it in both
 * fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrenix.customer.R;

public final class SelectPicPopupBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    /**
     * Holds the same object as rootView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public SelectPicPopupBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectPicPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectPicPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is the literal false. The addView branch below needs a non-null parent.
        View root = inflater.inflate(R.layout.common_select_pic_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectPicPopupBinding bind(@NonNull View rootView) {
        // There is no id lookup that could fail first, so a null root is rejected here with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RecyclerView. Both fields then receive
        // this one instance.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new SelectPicPopupBinding((RecyclerView) rootView, recyclerView);
    }
}
