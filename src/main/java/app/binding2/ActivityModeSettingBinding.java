/*
 * Gives typed access to the two views in the activity_mode_setting layout: a RecyclerView and a
 * wrapped title. bind looks up the recyclerView id, then rl_title, and builds the instance only if
 * both are present. A missing id ends the search and is named in a NullPointerException. The
 * inflate overloads create the root from that layout and call bind on it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class ActivityModeSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id recyclerView, not from an id matching the field name.
   */
  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final CommonTitleBinding titleBar;

  public ActivityModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMode, @NonNull CommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.rvMode = rvMode;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_mode_setting, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModeSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in "id" for the error below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Any mismatch between field names and ids means a search for rv_mode in the layout finds
      // nothing; the id used here is recyclerView.
      RecyclerView rvMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      // Found under rl_title but stored as titleBar after wrapping.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      // The cast requires the root to be a LinearLayout.
      return new ActivityModeSettingBinding((LinearLayout) rootView, rvMode, titleBar);
    }
    // Example: if recyclerView is absent, id still holds recyclerView and rl_title is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
