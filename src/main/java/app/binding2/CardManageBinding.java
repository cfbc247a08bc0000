/*
 * Gives typed, final references to the views of one card-management screen so callers avoid
 * repeated id lookups. Either inflate overload builds the view tree and passes it to bind, which
 * looks up each required child in a fixed order. It throws as soon as one is absent; otherwise it
 * returns a holder whose root is the layout's RelativeLayout and whose title area is wrapped in a
 * nested binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

/**
 * View binding for the {@code activity_card_manage} layout.
 */
public final class CardManageBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Built by CommonTitleBinding.bind from the child with id rl_title, so views in the title area
     * are reached through this object.
     */
    @NonNull
    public final CommonTitleBinding title;

    public CardManageBinding(@NonNull RelativeLayout root, @NonNull TextView btnConfirm,
            @NonNull RecyclerView recyclerView, @NonNull CommonTitleBinding title) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false lets the inflater create layout params suited to
        // that parent, yet still return the inflated root rather than the parent; attaching is
        // then done by hand, so parent must be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_card_manage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardManageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is assigned before its lookup, so a break always leaves id naming the view
            // that was not found.
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            CommonTitleBinding title = CommonTitleBinding.bind(rlTitle);

            // The cast requires the layout's root element to be a RelativeLayout; any other root
            // type throws ClassCastException here.
            return new CardManageBinding((RelativeLayout) rootView, btnConfirm, recyclerView, title);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so a layout lacking btn_confirm fails with a message naming btn_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
