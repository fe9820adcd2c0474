/*
 * Gives typed access to the dialog_save_list layout: a LinearLayout root holding the btnCancle
 * button, the rlRouteName container and the tvSaveRouteName text. The inflate overloads create the
 * views and defer to bind, which resolves the three children in that order and refuses to build a
 * partial binding.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class DialogSaveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final RelativeLayout rlRouteName;

  @NonNull
  public final TextView tvSaveRouteName;

  private DialogSaveListBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull RelativeLayout rlRouteName, @NonNull TextView tvSaveRouteName) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.rlRouteName = rlRouteName;
    this.tvSaveRouteName = tvSaveRouteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added by hand, which keeps a single attach
    // point. parent, if given, still supplies layout parameters to the root.
    View root = inflater.inflate(R.layout.dialog_save_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups run btnCancle, rlRouteName, then tvSaveRouteName, and the first null breaks out with
    // id left on that view. So a layout lacking both rlRouteName and tvSaveRouteName reports only
    // rlRouteName.
    missingId: {
      id = R.id.btnCancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.rl_routeName;
      RelativeLayout rlRouteName = ViewBindings.findChildViewById(rootView, id);
      if (rlRouteName == null) {
        break missingId;
      }

      id = R.id.tv_saveRouteName;
      TextView tvSaveRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRouteName == null) {
        break missingId;
      }

      // Only reached when all three children exist. The cast requires the inflated root to be a
      // LinearLayout.
      return new DialogSaveListBinding((LinearLayout) rootView, btnCancle, rlRouteName,
          tvSaveRouteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
