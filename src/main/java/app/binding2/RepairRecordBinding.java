/*
 * Binds activity_repair_record, a LinearLayout root holding an included title bar, a TabLayout and
 * a ViewPager. inflate builds the tree and passes it to bind, which resolves the three children in
 * order and constructs the binding. The class only stores references and does not link the tabs to
 * the pager.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elrenix.customer.R;

public final class RepairRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * bind passes the title bar already wrapped as a CommonTitleBinding, so this constructor never
   * sees the raw included view.
   */
  public RepairRecordBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBinding titleBar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepairRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepairRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_repair_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepairRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar is resolved first, so if it is absent it is reported ahead of a missing
      // tab_layout or view_pager.
      id = R.id.rl_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapping happens before the other lookups, and an exception from the nested bind leaves
      // this method unchanged.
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

      // The cast requires a LinearLayout root.
      return new RepairRecordBinding((LinearLayout) rootView, binding_titleBar, tabLayout,
          viewPager);
    }
    // Reached only after a break; the message names the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
