/*
 * Binds item_list_stop_title_left, a layout with a RelativeLayout root and one required TextView,
 * tv_titleleft. inflate builds the views and calls bind, which looks up that single id and wraps
 * it together with the root; the fields never change afterwards.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class ItemListStopTitleLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitleleft;

  private ItemListStopTitleLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitleleft) {
    this.rootView = rootView;
    this.tvTitleleft = tvTitleleft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListStopTitleLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned root is the layout's own view; when attachToParent
   * is true, parent must be non-null for addView.
   */
  @NonNull
  public static ItemListStopTitleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_stop_title_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListStopTitleLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_titleleft;
      TextView tvTitleleft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleleft == null) {
        break missingId;
      }

      return new ItemListStopTitleLeftBinding((RelativeLayout) rootView, tvTitleleft);
    }
    // Only reached when tv_titleleft was not found; getResourceName turns the id into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
