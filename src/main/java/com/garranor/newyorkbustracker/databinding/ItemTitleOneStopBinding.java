/*
 * Binds item_title_one_stop, a LinearLayout root with the TextView tv_stop_title and a plain View
 * v12. inflate creates the tree and passes it to bind, which resolves tv_stop_title then v12 and
 * constructs the binding only when both exist; the references are final afterwards.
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

public final class ItemTitleOneStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStopTitle;

  @NonNull
  public final View v12;

  /**
   * Private; bind is the only caller and passes non-null views.
   */
  private ItemTitleOneStopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStopTitle,
      @NonNull View v12) {
    this.rootView = rootView;
    this.tvStopTitle = tvStopTitle;
    this.v12 = v12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleOneStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleOneStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides LayoutParams here; attachment happens via addView so the
    // binding's root is always the inflated view.
    View root = inflater.inflate(R.layout.item_title_one_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleOneStopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If tv_stop_title is missing, id stays R.id.tv_stop_title and v12 is never looked up; if only
    // v12 is missing, id is R.id.v12.
    missingId: {
      id = R.id.tv_stop_title;
      TextView tvStopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTitle == null) {
        break missingId;
      }

      id = R.id.v12;
      View v12 = ViewBindings.findChildViewById(rootView, id);
      if (v12 == null) {
        break missingId;
      }

      return new ItemTitleOneStopBinding((LinearLayout) rootView, tvStopTitle, v12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
