/*
 * Binds item_list_stop_title_right, whose RelativeLayout root holds the single required TextView
 * tv_titleright. Both inflate overloads end in bind, which finds that view by id, throws
 * NullPointerException if it is absent, and otherwise returns a binding whose fields stay fixed.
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

public final class ItemListStopTitleRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitleright;

  private ItemListStopTitleRightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitleright) {
    this.rootView = rootView;
    this.tvTitleright = tvTitleright;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate: root LayoutParams from the layout are not applied and the view is not
   * attached anywhere.
   */
  @NonNull
  public static ItemListStopTitleRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListStopTitleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_stop_title_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListStopTitleRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_titleright;
      // The result is cast to the declared TextView type, so a view of another class under this id
      // fails with ClassCastException instead of being reported missing.
      TextView tvTitleright = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleright == null) {
        break missingId;
      }

      // The cast requires the root element to be a RelativeLayout; otherwise ClassCastException is
      // thrown here.
      return new ItemListStopTitleRightBinding((RelativeLayout) rootView, tvTitleright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
