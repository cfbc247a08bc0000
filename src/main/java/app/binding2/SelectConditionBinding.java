/*
 * Binds the pop_select_condition layout, whose root must be a LinearLayout holding two TextViews
 * with ids tv_all and tv_or. bind fails with a NullPointerException naming the first of these it
 * cannot find.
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

public final class SelectConditionBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvOr;

  public SelectConditionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAll,
      @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. The root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_select_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectConditionBinding bind(@NonNull View rootView) {
    int id;
    // Example: with tv_all present and tv_or absent, id is R.id.tv_or at the break, so the message
    // names tv_or.
    missingId: {
      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SelectConditionBinding((LinearLayout) rootView, tvAll, tvOr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
