/*
 * Wraps a LinearLayout root holding a title bar, a TabLayout and a RelativeLayout named rlVp. Both
 * inflate methods inflate the layout and hand the root to bind. Bind checks the title first, then
 * rlVp, then the tab layout, and throws, naming the id, at the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PairListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This is a nested binding built from the view under the title id, not a View itself.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final RelativeLayout rlVp;

  @NonNull
  public final TabLayout tabLayout;

  public PairListBinding(@NonNull LinearLayout root, @NonNull CommonTitleBinding titleBar,
      @NonNull RelativeLayout rlVp, @NonNull TabLayout tabLayout) {
    this.root = root;
    this.titleBar = titleBar;
    this.rlVp = rlVp;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PairListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_pair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairListBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The title is looked up first here. Its nested bind therefore runs before either of the
      // other two children is checked.
      id = R.id.rl_title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(titleView);

      id = R.id.rl_vp;
      RelativeLayout rlVp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVp == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // TabLayout is the Material components class. A layout declaring another tab widget under
      // tab_layout would throw ClassCastException.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new PairListBinding((LinearLayout) rootView, titleBar, rlVp, tabLayout);
    }
    // Example: if the title and rl_vp are found but tab_layout is missing, the message ends with
    // the tab_layout resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
