/*
 * Binds the views of the acctivity_family_location layout, whose root is a RelativeLayout, to
 * typed final fields. inflate inflates that layout, optionally adds it to a parent and passes the
 * root to bind; bind can also be called on an existing root. bind checks eight ids in a fixed
 * order and builds a CommonTitleWithRightImageBinding from the rl_title view along the way. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

/**
 * 家庭位置控制
 */
public final class FamilyLocationBinding implements ViewBinding {
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView largeImage;

    @NonNull
    public final ImageView locationImage;

    @NonNull
    public final ImageView smallImage;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final CommonTitleWithRightImageBinding titleBar;

    /**
     * Bound from the view with id search and typed only as View, unlike searchView, which is bound
     * from id searchView.
     */
    @NonNull
    public final View searchContainer;

    /**
     * Typed as the androidx.appcompat SearchView, so the assignment in bind throws
     * ClassCastException if the view with this id is of another SearchView class.
     */
    @NonNull
    public final SearchView searchView;

    public FamilyLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView largeImage,
                                 @NonNull ImageView locationImage, @NonNull ImageView smallImage,
                                 @NonNull LinearLayout locationLayout, @NonNull RelativeLayout searchLayout,
                                 @NonNull CommonTitleWithRightImageBinding titleBar,
                                 @NonNull View searchContainer, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.largeImage = largeImage;
        this.locationImage = locationImage;
        this.smallImage = smallImage;
        this.locationLayout = locationLayout;
        this.searchLayout = searchLayout;
        this.titleBar = titleBar;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so attaching stays under the control of attachToParent. A
        // true attachToParent with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.acctivity_family_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyLocationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order iv_large, iv_location, iv_small, ll_location, ll_search,
        // rl_title, search, searchView. Each failure records its id and exits this block for the
        // throw below, so only the first missing view is named.
        missingId:
        {
            ImageView largeImage = ViewBindings.findChildViewById(rootView, R.id.iv_large);
            if (largeImage == null) {
                id = R.id.iv_large;
            } else {
                ImageView locationImage = ViewBindings.findChildViewById(rootView, R.id.iv_location);
                if (locationImage == null) {
                    id = R.id.iv_location;
                } else {
                    ImageView smallImage = ViewBindings.findChildViewById(rootView, R.id.iv_small);
                    if (smallImage == null) {
                        id = R.id.iv_small;
                    } else {
                        LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, R.id.ll_location);
                        if (locationLayout == null) {
                            id = R.id.ll_location;
                        } else {
                            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.ll_search);
                            if (searchLayout == null) {
                                id = R.id.ll_search;
                            } else {
                                View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
                                if (rlTitle == null) {
                                    id = R.id.rl_title;
                                } else {
                                    // The title binding is created as soon as rl_title is found,
                                    // before search and searchView are checked. It therefore runs
                                    // even on calls that later throw because one of those two is
                                    // missing.
                                    CommonTitleWithRightImageBinding titleBar = CommonTitleWithRightImageBinding.bind(rlTitle);
                                    View searchContainer = ViewBindings.findChildViewById(rootView, R.id.search);
                                    if (searchContainer == null) {
                                        id = R.id.search;
                                    } else {
                                        SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.searchView);
                                        if (searchView == null) {
                                            id = R.id.searchView;
                                        } else {
                                            // The cast needs a RelativeLayout root; any other type
                                            // raises ClassCastException even after all eight
                                            // lookups succeed.
                                            return new FamilyLocationBinding((RelativeLayout) rootView, largeImage,
                                                    locationImage, smallImage, locationLayout, searchLayout, titleBar, searchContainer, searchView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For a missing iv_small, the message reads "Missing required view with ID: " followed by
        // the package name and :id/iv_small.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
