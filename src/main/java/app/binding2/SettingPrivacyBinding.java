/*
 * Wraps a LinearLayout root with a title bar and two RecyclerViews, privacyRecyclerView and
 * recyclerView. Both inflate methods inflate the layout and call bind. Bind looks up the two lists
 * and then the title, and throws naming the first id that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Both lists have the same type, so only their ids tell them apart. Bind looks this one up
   * first.
   */
  @NonNull
  public final RecyclerView privacyRecyclerView;

  /**
   * This is the second RecyclerView, found under the recyclerView id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBinding titleBar;

  public SettingPrivacyBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView privacyRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleBinding titleBar) {
    this.root = root;
    this.privacyRecyclerView = privacyRecyclerView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_setting_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPrivacyBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // If both lists are missing, the error names privacyRecyclerView, because it is checked
      // first.
      id = R.id.privacyRecyclerView;
      RecyclerView privacyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (privacyRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested title binding is built last, only after both lists were found.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(titleView);

      // The two RecyclerView arguments share a type. Swapping them would compile but bind each
      // field to the other list.
      return new SettingPrivacyBinding((LinearLayout) rootView, privacyRecyclerView, recyclerView,
          titleBar);
    }
    // The message holds the full resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
