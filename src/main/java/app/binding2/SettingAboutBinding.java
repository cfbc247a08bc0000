/*
 * Binds the about-screen layout R.layout.activity_setting_about to three typed fields: an icon
 * ImageView, a version TextView and a CommonTitleBinding for the title bar. inflate builds the
 * tree, and bind fetches the children in the order iv_icon, rl_title, tv_version. It throws a
 * NullPointerException naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores the four references as given, with no lookups or checks.
   */
  public SettingAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView tvVersion) {
    this.root = rootView;
    this.ivIcon = ivIcon;
    this.titleBar = titleBar;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it after
   * inflation and before bind.
   */
  @NonNull
  public static SettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // rl_title is fetched as a plain View and handed to CommonTitleBinding.bind, whose exceptions
      // propagate unchanged.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // This is bound before tv_version is checked, so a failure here is thrown even if tv_version
      // is also missing.
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView happens only here, after all three lookups succeed.
      return new SettingAboutBinding((LinearLayout) rootView, ivIcon, titleBar, tvVersion);
    }
    // Reached only by a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
