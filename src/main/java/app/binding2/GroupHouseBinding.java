/*
 * Gives typed access to a notice row and four text fields inside a block that is already inflated.
 * There is only bind, so the caller passes the block's root as found in the including layout. bind
 * looks up each child in field order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrenix.customer.R;

/**
 * Binds the group_house block that the home and room pages include as ll_group_house.
 */
public final class GroupHouseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvContent;

  public GroupHouseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNotice,
      @NonNull TextView tvTitle, @NonNull TextView tvTime, @NonNull TextView tvArea,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llNotice = llNotice;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvArea = tvArea;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupHouseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one exit, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the block's root to be a LinearLayout.
      return new GroupHouseBinding((LinearLayout) rootView, llNotice, tvTitle, tvTime, tvArea,
          tvContent);
    }
    // Only reached after a break, so id always holds the missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
