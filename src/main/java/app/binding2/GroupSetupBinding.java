/*
 * Binds the group_setup layout: a LinearLayout root plus three TextViews found by id. inflate
 * creates the tree and forwards the root to bind. bind casts the root once up front, finds the
 * three text views and passes the same reference into both LinearLayout parameters of the
 * constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

/**
 * Binding for group_setup. rootView and llSetup hold the same LinearLayout instance.
 */
public final class GroupSetupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSetup;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView setupText;

  /**
   * The second LinearLayout parameter is named rootView1 and is stored in llSetup. bind supplies
   * the root for it, so llSetup is never a separate child.
   */
  public GroupSetupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootView1,
      @NonNull TextView contentText, @NonNull TextView nameText, @NonNull TextView setupText) {
    this.rootView = rootView;
    this.llSetup = rootView1;
    this.contentText = contentText;
    this.nameText = nameText;
    this.setupText = setupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.group_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSetupBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root that is not a LinearLayout throws
    // ClassCastException before any id is checked.
    LinearLayout rootView1 = (LinearLayout) rootView;
    int id;
    missingId: {
      // Only three lookups are needed, since the setup row is the root and needs no search.
      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView setupText = ViewBindings.findChildViewById(rootView, id);
      if (setupText == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object, so both constructor slots receive
      // one reference.
      return new GroupSetupBinding((LinearLayout) rootView, rootView1, contentText, nameText,
          setupText);
    }
    // Reached only through a break; id then names the first of tv_content, tv_name or tv_setup
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
