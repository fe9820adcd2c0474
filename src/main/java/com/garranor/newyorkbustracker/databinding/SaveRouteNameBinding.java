/*
 * Binds the save_route_name layout, rooted in a LinearLayout, giving typed access to the list,
 * container, icon and text views it needs. Callers either inflate the layout through this class or
 * pass an already-inflated tree to bind. Both routes end in bind, which checks the four children
 * in a fixed order and throws if one is missing.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class SaveRouteNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listRouteName;

  @NonNull
  public final LinearLayout saveTop;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView tvSaveRoute;

  private SaveRouteNameBinding(@NonNull LinearLayout rootView, @NonNull ListView listRouteName,
      @NonNull LinearLayout saveTop, @NonNull ImageView starIcon, @NonNull TextView tvSaveRoute) {
    this.rootView = rootView;
    this.listRouteName = listRouteName;
    this.saveTop = saveTop;
    this.starIcon = starIcon;
    this.tvSaveRoute = tvSaveRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveRouteNameBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root gets no layout params from a parent
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveRouteNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.save_route_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveRouteNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in sequence. If list_routeName and saveTop are found but star_Icon is
    // not, id equals R.id.star_Icon at the break and the message names that view, while
    // tv_save_route is never looked up.
    missingId: {
      id = R.id.list_routeName;
      ListView listRouteName = ViewBindings.findChildViewById(rootView, id);
      if (listRouteName == null) {
        break missingId;
      }

      id = R.id.saveTop;
      LinearLayout saveTop = ViewBindings.findChildViewById(rootView, id);
      if (saveTop == null) {
        break missingId;
      }

      id = R.id.star_Icon;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.tv_save_route;
      TextView tvSaveRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRoute == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field passed in is non-null.
      return new SaveRouteNameBinding((LinearLayout) rootView, listRouteName, saveTop, starIcon,
          tvSaveRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
