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
import com.elrenix.customer.R.ViewId;

import y2.a_2;
import y2.b_2;

/**
 * Holds the views of R.layout.activity_setting_about: an icon, a version label and the nested
 * title bar binding.
 */
public final class SettingAboutBinding implements a_2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvVersion;

  public SettingAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TitleBarBinding titleBar, @NonNull TextView tvVersion) {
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

  @NonNull
  public static SettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root. Attaching with a null
    // parent throws NullPointerException.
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
      id = ViewId.iv_icon;
      ImageView ivIcon = (ImageView) b_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // rl_title is fetched as a plain View and handed to TitleBarBinding.bind, whose exceptions
      // propagate unchanged.
      id = ViewId.rl_title;
      View rlTitle = b_2.a(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      TitleBarBinding titleBar = TitleBarBinding.bind(rlTitle);

      id = ViewId.tv_version;
      TextView tvVersion = (TextView) b_2.a(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new SettingAboutBinding((LinearLayout) rootView, ivIcon, titleBar, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
