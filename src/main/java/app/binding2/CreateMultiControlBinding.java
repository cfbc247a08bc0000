/*
 * Binds the activity_create_multi_control layout. inflate builds the view tree and passes its root
 * to bind. bind finds the confirm button text, the title bar, the tab layout and the view pager by
 * id, and keeps them in final fields. The title bar view is wrapped in a CommonTitleBinding. bind
 * either returns a binding whose fields are all non-null or throws.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateMultiControlBinding implements ViewBinding {
  public final RelativeLayout root;

  public final TextView btnConfirm;

  public final CommonTitleBinding titleBar;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public CreateMultiControlBinding(RelativeLayout root, TextView btnConfirm,
      CommonTitleBinding titleBar, TabLayout tabLayout, ViewPager viewPager) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static CreateMultiControlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreateMultiControlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses parent only for layout params. Attaching is
    // done explicitly below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_multi_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateMultiControlBinding bind(View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Any break leaves this block before the return and falls through to the throw, with id
    // holding the lookup that failed. Lookups stop at the first miss.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new CreateMultiControlBinding((RelativeLayout) rootView, btnConfirm,
          binding_titleBar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
