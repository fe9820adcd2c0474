/*
 * Holds typed references into the item_list_stop_left layout, whose root is a LinearLayout. Either
 * inflate overload builds the view tree and passes its root to bind, which finds the five required
 * children by id in a fixed order and hands them to the private constructor. All fields are final
 * and set once, so a binding keeps pointing at the same views and callers read them directly
 * instead of searching the tree again.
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

public final class ItemListStopLeftBinding implements ViewBinding {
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
   * Private, so an instance exists only after bind has found every child non-null.
   */
  private ItemListStopLeftBinding(@NonNull LinearLayout rootView, @NonNull View checkView,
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
   * With no parent, LayoutParams declared on the root element are not applied and the returned
   * root is detached.
   */
  @NonNull
  public static ItemListStopLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListStopLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent, when given, only supplies
    // LayoutParams, and addView attaches afterwards. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_list_stop_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListStopLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      return new ItemListStopLeftBinding((LinearLayout) rootView, checkView, tvName, v121,
          viewDown, viewUp);
    }
    // Reached only through a break, so id still names the failed lookup: if tv_name is absent,
    // checkView was found and id equals R.id.tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
