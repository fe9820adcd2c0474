/*
 * Binds the world_rss_item_list layout, a RelativeLayout containing a swipe-refresh container, a
 * list view, several buttons and layouts, to typed final fields. Inflate builds the tree and
 * passes it to bind. Bind looks up the nine required children one after another, keeping the
 * current id in a shared variable, and builds the binding only when every lookup returns a view.
 * The first lookup that returns null stops the search, and its resource name goes into a
 * NullPointerException, so callers learn which view the layout lacks.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class WorldRssItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final ImageButton gotop;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final ListView list;

  @NonNull
  public final Button mtaButton;

  @NonNull
  public final Button serviceButton;

  @NonNull
  public final LinearLayout swipe;

  @NonNull
  public final View v2;

  private WorldRssItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull LinearLayout adsLayout,
      @NonNull ImageButton gotop, @NonNull LinearLayout linear1, @NonNull ListView list,
      @NonNull Button mtaButton, @NonNull Button serviceButton, @NonNull LinearLayout swipe,
      @NonNull View v2) {
    this.rootView = rootView;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.adsLayout = adsLayout;
    this.gotop = gotop;
    this.linear1 = linear1;
    this.list = list;
    this.mtaButton = mtaButton;
    this.serviceButton = serviceButton;
    this.swipe = swipe;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldRssItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldRssItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so it can supply layout params, and attaching happens
    // explicitly afterwards; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.world_rss_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldRssItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the error: if swipe and v2 are both absent, the message names swipe,
    // because its lookup comes first and breaks out before v2 is tried.
    missingId: {
      id = R.id.activity_main_swipe_refresh_layout;
      // SwipeRefreshLayout comes from the androidx swiperefreshlayout library, so that dependency
      // must be present for both the layout and this type to resolve.
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.adsLayout;
      LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.gotop;
      ImageButton gotop = ViewBindings.findChildViewById(rootView, id);
      if (gotop == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      // This id comes from the platform's android.R, not the app's R class, so the layout must
      // declare the list with the framework list id for this lookup to succeed.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mtaButton;
      Button mtaButton = ViewBindings.findChildViewById(rootView, id);
      if (mtaButton == null) {
        break missingId;
      }

      id = R.id.serviceButton;
      Button serviceButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceButton == null) {
        break missingId;
      }

      id = R.id.swipe;
      LinearLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; by this point all nine references are non-null.
      return new WorldRssItemListBinding((RelativeLayout) rootView, activityMainSwipeRefreshLayout,
          adsLayout, gotop, linear1, list, mtaButton, serviceButton, swipe, v2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
