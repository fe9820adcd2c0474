/*
 * Binds the custom_drawer_item layout, a RelativeLayout root with a TextView and a LinearLayout
 * child. inflate expands the layout and passes the root to bind. bind looks up both children and
 * throws a NullPointerException naming the first one missing, so any returned binding has both
 * fields non-null.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class CustomDrawerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView drawerItemName;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Private, so bind is the only way to build an instance, and both child fields are set only
   * after their lookups succeed.
   */
  private CustomDrawerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView drawerItemName, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.drawerItemName = drawerItemName;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false keeps the parent's layout parameters on the
    // root. With attachToParent false, adding the view is left to the caller. With it true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.custom_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDrawerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // drawer_itemName is checked before itemLayout, so it is the one named when both are absent.
      // Its id mixes underscore and camel case while the field is drawerItemName.
      id = R.id.drawer_itemName;
      TextView drawerItemName = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemName == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      return new CustomDrawerItemBinding((RelativeLayout) rootView, drawerItemName, itemLayout);
    }
    // getResourceName converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
