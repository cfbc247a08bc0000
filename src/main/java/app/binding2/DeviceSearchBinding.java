/*
 * Exposes the views of activity_device_search (a RecyclerView, a RelativeLayout, a SearchView and
 * a TextView) as final typed fields. inflate builds the tree without attaching, optionally adds it
 * to the parent itself, and passes it to bind; bind may also be called directly on an existing
 * tree. bind looks children up in field order and either returns a complete binding or throws, so
 * a caller never gets one with a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class DeviceSearchBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlSearch;

  public final SearchView searchView;

  public final TextView tvCancel;

  public DeviceSearchBinding(LinearLayout rootView, RecyclerView recyclerView,
      RelativeLayout rlSearch, SearchView searchView, TextView tvCancel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlSearch = rlSearch;
    this.searchView = searchView;
    this.tvCancel = tvCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The two-argument inflate passes a null parent, so the root's layout_* attributes are then
    // not applied. attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceSearchBinding bind(View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DeviceSearchBinding((LinearLayout) rootView, recyclerView, rlSearch, searchView,
          tvCancel);
    }
    // This line is reached only through a break, so id names the first missing view. For example,
    // with recyclerView and rl_search present but searchView absent, the message ends in
    // id/searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
