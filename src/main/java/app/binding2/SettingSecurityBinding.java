/*
 * Binds the activity_setting_security layout. inflate creates the tree, and bind looks up two
 * icons, the list, two RelativeLayout rows, the title include and tv_quit by id, in that order.
 * Any missing id is reported by name through a NullPointerException after the labeled block. The
 * title include is wrapped by CommonTitleBinding. rootLayout is the root view itself cast to
 * LinearLayout, not the result of a separate lookup.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class SettingSecurityBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Same object as rootView, since bind assigns both from the one root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvQuit;

  public SettingSecurityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRight, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlIcon,
      @NonNull CommonTitleBinding titleBar, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.recyclerView = recyclerView;
    this.rlDelete = rlDelete;
    this.rlIcon = rlIcon;
    this.titleBar = titleBar;
    this.rootLayout = rootLayout;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so parent is used here only for layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSecurityBinding bind(@NonNull View rootView) {
    int id;
    // id names the view being sought at each step, so a break leaves exactly the missing id for
    // the message after the block.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

      // There is no lookup here: the root is cast, so a root of another view type fails with
      // ClassCastException after the title include is already bound.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // tv_quit is looked up last, so its absence is reported only after every earlier view has
      // been found.
      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      return new SettingSecurityBinding((LinearLayout) rootView, ivIcon, ivRight, recyclerView,
          rlDelete, rlIcon, titleBar, rootLayout, tvQuit);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
