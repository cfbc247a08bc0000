/*
 * Collects typed references to twenty-four views of the fragment_home layout plus its LinearLayout
 * root. Both inflate overloads create the tree and pass its root to bind. bind runs one lookup per
 * view in alphabetical order of id name, builds a GroupHouseBinding from the ll_group_house view
 * and passes the results to the constructor. The iv_, rl_ and tv_ lookups share the suffixes env,
 * health, light, play and safe, while rl_push has no icon or text. Any missing view ends binding
 * with a NullPointerException naming its id, so the fields never hold null.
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

import com.elrenix.customer.R;
import com.elrenix.customer.widget.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView envIcon;

  @NonNull
  public final ImageView healthIcon;

  @NonNull
  public final ImageView lightIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView safeIcon;

  @NonNull
  public final LinearLayout cardManageLayout;

  @NonNull
  public final LinearLayout groupLayout;

  /**
   * A nested binding built by GroupHouseBinding.bind from the ll_group_house view, not the view
   * itself; that view's children are reached through it.
   */
  @NonNull
  public final GroupHouseBinding groupHouseBinding;

  /**
   * R.id.recyclerView is also looked up by other bindings in this package, but the search is
   * limited to this root, so each binding finds its own view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewAi;

  @NonNull
  public final RecyclerView recyclerViewGroup;

  @NonNull
  public final RecyclerView recyclerViewPoint;

  /**
   * Only this list is typed as CustomRecyclerView, so the view at recyclerViewPush must be of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomRecyclerView recyclerViewPush;

  @NonNull
  public final RelativeLayout envLayout;

  @NonNull
  public final RelativeLayout healthLayout;

  @NonNull
  public final RelativeLayout lightLayout;

  @NonNull
  public final RelativeLayout playLayout;

  /**
   * Unlike the other five RelativeLayout fields, pushLayout has no matching icon or text field.
   */
  @NonNull
  public final RelativeLayout pushLayout;

  @NonNull
  public final RelativeLayout safeLayout;

  @NonNull
  public final TextView envText;

  @NonNull
  public final TextView healthText;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final TextView playText;

  @NonNull
  public final TextView safeText;

  /**
   * Takes the root and 24 views in the order bind passes them and assigns them without checks.
   * Several neighbouring parameters share a type, so swapping two in a call still compiles and
   * silently binds the wrong view.
   */
  public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView envIcon,
      @NonNull ImageView healthIcon, @NonNull ImageView lightIcon, @NonNull ImageView playIcon,
      @NonNull ImageView safeIcon, @NonNull LinearLayout cardManageLayout,
      @NonNull LinearLayout groupLayout, @NonNull GroupHouseBinding groupHouseBinding,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewAi,
      @NonNull RecyclerView recyclerViewGroup, @NonNull RecyclerView recyclerViewPoint,
      @NonNull CustomRecyclerView recyclerViewPush, @NonNull RelativeLayout envLayout,
      @NonNull RelativeLayout healthLayout, @NonNull RelativeLayout lightLayout,
      @NonNull RelativeLayout playLayout, @NonNull RelativeLayout pushLayout,
      @NonNull RelativeLayout safeLayout, @NonNull TextView envText, @NonNull TextView healthText,
      @NonNull TextView lightText, @NonNull TextView playText, @NonNull TextView safeText) {
    this.rootView = rootView;
    this.envIcon = envIcon;
    this.healthIcon = healthIcon;
    this.lightIcon = lightIcon;
    this.playIcon = playIcon;
    this.safeIcon = safeIcon;
    this.cardManageLayout = cardManageLayout;
    this.groupLayout = groupLayout;
    this.groupHouseBinding = groupHouseBinding;
    this.recyclerView = recyclerView;
    this.recyclerViewAi = recyclerViewAi;
    this.recyclerViewGroup = recyclerViewGroup;
    this.recyclerViewPoint = recyclerViewPoint;
    this.recyclerViewPush = recyclerViewPush;
    this.envLayout = envLayout;
    this.healthLayout = healthLayout;
    this.lightLayout = lightLayout;
    this.playLayout = playLayout;
    this.pushLayout = pushLayout;
    this.safeLayout = safeLayout;
    this.envText = envText;
    this.healthText = healthText;
    this.lightText = lightText;
    this.playText = playText;
    this.safeText = safeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root inflated without a parent, so the caller must place getRoot() in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because with attach true LayoutInflater would return the
    // parent, and bind needs the fragment_home root itself. The parent is still passed so the
    // root's layout params are created for it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a check breaks out of the block, id holds the id
    // that failed, which getResourceName reports below.
    int id;
    missingId: {
      id = R.id.iv_env;
      // findChildViewById searches below rootView. Its generic result is cast to ImageView on
      // assignment, so a view of another class with this id throws ClassCastException instead of
      // taking the null branch.
      ImageView envIcon = ViewBindings.findChildViewById(rootView, id);
      if (envIcon == null) {
        break missingId;
      }

      id = R.id.iv_health;
      ImageView healthIcon = ViewBindings.findChildViewById(rootView, id);
      if (healthIcon == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView lightIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightIcon == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.iv_safe;
      ImageView safeIcon = ViewBindings.findChildViewById(rootView, id);
      if (safeIcon == null) {
        break missingId;
      }

      id = R.id.ll_card_manage;
      LinearLayout cardManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardManageLayout == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.ll_group_house;
      View llGroupHouse = ViewBindings.findChildViewById(rootView, id);
      if (llGroupHouse == null) {
        break missingId;
      }
      // Any failure inside GroupHouseBinding.bind propagates from here before the remaining
      // lookups run.
      GroupHouseBinding groupHouseBinding = GroupHouseBinding.bind(llGroupHouse);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewAi;
      RecyclerView recyclerViewAi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAi == null) {
        break missingId;
      }

      id = R.id.recyclerViewGroup;
      RecyclerView recyclerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGroup == null) {
        break missingId;
      }

      id = R.id.recyclerViewPoint;
      RecyclerView recyclerViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPoint == null) {
        break missingId;
      }

      id = R.id.recyclerViewPush;
      CustomRecyclerView recyclerViewPush = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPush == null) {
        break missingId;
      }

      id = R.id.rl_env;
      RelativeLayout envLayout = ViewBindings.findChildViewById(rootView, id);
      if (envLayout == null) {
        break missingId;
      }

      id = R.id.rl_health;
      RelativeLayout healthLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthLayout == null) {
        break missingId;
      }

      id = R.id.rl_light;
      RelativeLayout lightLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightLayout == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.rl_push;
      RelativeLayout pushLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushLayout == null) {
        break missingId;
      }

      id = R.id.rl_safe;
      RelativeLayout safeLayout = ViewBindings.findChildViewById(rootView, id);
      if (safeLayout == null) {
        break missingId;
      }

      id = R.id.tv_env;
      TextView envText = ViewBindings.findChildViewById(rootView, id);
      if (envText == null) {
        break missingId;
      }

      id = R.id.tv_health;
      TextView healthText = ViewBindings.findChildViewById(rootView, id);
      if (healthText == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView lightText = ViewBindings.findChildViewById(rootView, id);
      if (lightText == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.tv_safe;
      TextView safeText = ViewBindings.findChildViewById(rootView, id);
      if (safeText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, matching getRoot, or this cast throws.
      return new FragmentHomeBinding((LinearLayout) rootView, envIcon, healthIcon, lightIcon,
          playIcon, safeIcon, cardManageLayout, groupLayout, groupHouseBinding, recyclerView,
          recyclerViewAi, recyclerViewGroup, recyclerViewPoint, recyclerViewPush, envLayout,
          healthLayout, lightLayout, playLayout, pushLayout, safeLayout, envText, healthText,
          lightText, playText, safeText);
    }
    // For example, if both tv_env and tv_safe are absent, the lookups stop at tv_env, so only its
    // name is in the message; getResourceName gives it in full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
