/*
 * Holds typed references to the views of the item_room layout, which has a RelativeLayout root.
 * bind requires two children, iv_add and tv_name. It fills container with the root itself instead
 * of a looked-up child. The inflate methods inflate the layout and pass its root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrenix.customer.R;

public final class RoomItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView ivAdd;

  /**
   * Same object as rootView; bind fills it from the root, not from a child lookup.
   */
  public final RelativeLayout container;

  public final TextView tvName;

  public RoomItemBinding(RelativeLayout rootView, ImageView ivAdd, RelativeLayout container, TextView tvName) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.container = container;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RoomItemBinding bind(View rootView) {
    // Kept outside the block so the failing id can be read after the break.
    int id;
    // Left early with the id of the first child view that is missing.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The root fills the container slot by cast, since findChildViewById does not match the root
      // itself. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casts the root a second time, so rootView and container refer to the same instance.
      return new RoomItemBinding((RelativeLayout) rootView, ivAdd, container, tvName);
    }
    // If tv_name is missing, for example, the root cast has already succeeded, but id holds
    // R.id.tv_name and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RoomItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root to parent only when asked, so bind always
   * receives the item root itself.
   */
  public static RoomItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
