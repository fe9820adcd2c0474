/*
 * Binds the item_list_stop_right layout, with a LinearLayout root, to the same five child fields
 * as the left-hand row binding. inflate creates the views and calls bind, which resolves
 * checkView, tv_name, v121, view_down and view_up in that order and stops at the first one absent.
 * Callers keep the returned object and use its final public fields and getRoot rather than looking
 * views up on every update.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class ItemListStopRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View checkView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View v121;

  @NonNull
  public final View viewDown;

  @NonNull
  public final View viewUp;

  /**
   * Only bind calls this, after all five lookups succeeded, so no field is ever null.
   */
  private ItemListStopRightBinding(@NonNull LinearLayout rootView, @NonNull View checkView,
      @NonNull TextView tvName, @NonNull View v121, @NonNull View viewDown, @NonNull View viewUp) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.tvName = tvName;
    this.v121 = v121;
    this.viewDown = viewDown;
    this.viewUp = viewUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent, nothing attached.
   */
  @NonNull
  public static ItemListStopRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListStopRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so the returned view is the inflated root itself, not
    // the parent; addView below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_stop_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListStopRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id set to the missing view and later ids
    // are not checked: a layout missing both view_down and view_up reports only view_down.
    missingId: {
      id = R.id.checkView;
      View checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v121;
      View v121 = ViewBindings.findChildViewById(rootView, id);
      if (v121 == null) {
        break missingId;
      }

      id = R.id.view_down;
      View viewDown = ViewBindings.findChildViewById(rootView, id);
      if (viewDown == null) {
        break missingId;
      }

      id = R.id.view_up;
      View viewUp = ViewBindings.findChildViewById(rootView, id);
      if (viewUp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ItemListStopRightBinding((LinearLayout) rootView, checkView, tvName, v121,
          viewDown, viewUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
