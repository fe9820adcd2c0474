/*
 * Turns an item_list_one_stop view tree into typed references, either by inflating the layout or
 * by binding an existing row view through bind. bind is the only caller of the private constructor
 * and returns a binding only when its four lookups all succeed. Otherwise it throws, naming the
 * first missing ID.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

/**
 * Binds R.layout.item_list_one_stop, a RelativeLayout row with busIcon, layout, tvMilesAway and
 * v1221, all required.
 */
public final class ItemListOneStopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView busIcon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvMilesAway;

  @NonNull
  public final View v1221;

  private ItemListOneStopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView busIcon,
      @NonNull LinearLayout layout, @NonNull TextView tvMilesAway, @NonNull View v1221) {
    this.rootView = rootView;
    this.busIcon = busIcon;
    this.layout = layout;
    this.tvMilesAway = tvMilesAway;
    this.v1221 = v1221;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOneStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOneStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root keeps the parent's layout parameters without being
    // added. With attachToParent true, the branch below adds it, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_list_one_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOneStopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Searches for bus_icon, layout, tv_milesAway and v1221 in that order. For a row lacking
    // tv_milesAway, id is left on it after two finds, and v1221 goes unchecked.
    missingId: {
      id = R.id.bus_icon;
      ImageView busIcon = ViewBindings.findChildViewById(rootView, id);
      if (busIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_milesAway;
      TextView tvMilesAway = ViewBindings.findChildViewById(rootView, id);
      if (tvMilesAway == null) {
        break missingId;
      }

      id = R.id.v1221;
      View v1221 = ViewBindings.findChildViewById(rootView, id);
      if (v1221 == null) {
        break missingId;
      }

      // Reached only with all four views non-null. The cast requires the row root to be a
      // RelativeLayout.
      return new ItemListOneStopBinding((RelativeLayout) rootView, busIcon, layout, tvMilesAway,
          v1221);
    }
    // Resolves the missing ID to its resource name through the root's Resources for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
