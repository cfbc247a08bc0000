/*
 * Binds the ft_base_select layout to typed fields: a LinearLayout root holding a CommonTitleBar,
 * an EditText and a RecyclerView. Both inflate overloads end in bind. bind looks up each child by
 * id in a fixed order, then either builds the binding or throws with the name of the first id it
 * failed to find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.baselibrary.R;
import com.elrenix.baselibrary.base.widget.CommonTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final EditText inputEditText;

    @NonNull
    public final RecyclerView listRecyclerView;

    public BaseSelectBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar titleBar,
            @NonNull EditText inputEditText, @NonNull RecyclerView listRecyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.inputEditText = inputEditText;
        this.listRecyclerView = listRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ft_base_select, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseSelectBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its id for the exception below.
        int id;
        // Each break leaves this block with id set to the view just missed, so control skips the
        // return and reaches the throw. For example, if the title bar is found but the edit text
        // is not, id is R.id.et_input_bingyin and the message names that entry.
        missingId: {
            id = R.id.common_title_bar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.et_input_bingyin;
            EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = R.id.rlv_list;
            RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (listRecyclerView == null) {
                break missingId;
            }

            return new BaseSelectBinding((LinearLayout) rootView, titleBar, inputEditText, listRecyclerView);
        }
        // getResourceName turns the numeric id into its package:type/entry name, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
