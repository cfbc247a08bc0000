/*
 * Gives typed access to the views in the activtiy_identity_auth layout: two LinearLayout sections,
 * a wrapped title and a TextView. bind checks ll_auth, ll_face, rl_title and tv_auth in that order
 * under the given root. It builds the instance only when all four are present, and otherwise
 * throws a NullPointerException naming the first missing id. The inflate overloads create the root
 * from that layout and pass it to bind.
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

public final class ActivityIdentityAuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llFace;

  /**
   * Wraps the view found under rl_title rather than holding it directly.
   */
  @NonNull
  public final CommonTitleBinding titleLayout;

  @NonNull
  public final TextView tvAuth;

  public ActivityIdentityAuthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAuth,
      @NonNull LinearLayout llFace, @NonNull CommonTitleBinding titleLayout,
      @NonNull TextView tvAuth) {
    this.rootView = rootView;
    this.llAuth = llAuth;
    this.llFace = llFace;
    this.titleLayout = titleLayout;
    this.tvAuth = tvAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflated root, not the parent, goes to bind;
    // attaching happens below if asked.
    View root = inflater.inflate(R.layout.activtiy_identity_auth, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityAuthBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in "id" for the error below.
    int id;
    missingId: {
      id = R.id.ll_auth;
      LinearLayout llAuth = ViewBindings.findChildViewById(rootView, id);
      if (llAuth == null) {
        break missingId;
      }

      id = R.id.ll_face;
      LinearLayout llFace = ViewBindings.findChildViewById(rootView, id);
      if (llFace == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The wrapper is built before tv_auth is looked up, so it exists even when that last lookup
      // fails.
      CommonTitleBinding titleLayout = CommonTitleBinding.bind(rlTitle);

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityIdentityAuthBinding((LinearLayout) rootView, llAuth, llFace, titleLayout,
          tvAuth);
    }
    // If both ll_face and tv_auth are absent, only ll_face is reported, because the search stops
    // at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
