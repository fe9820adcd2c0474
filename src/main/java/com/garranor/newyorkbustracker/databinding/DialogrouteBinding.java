/*
 * Binds the dialogroute layout to typed fields; its RelativeLayout root holds a save button, two
 * spinners, two image views and a plain remindTop view. A caller holding an existing view can call
 * bind directly, while inflate creates the tree first. Both paths end in bind's all-or-nothing
 * check of the six IDs.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class DialogrouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnsave;

  @NonNull
  public final Spinner remindBymilesSpinner;

  @NonNull
  public final Spinner remindBystopSpinner;

  @NonNull
  public final View remindTop;

  @NonNull
  public final ImageView remindbymiles;

  @NonNull
  public final ImageView remindbystop;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the stored references is null.
   */
  private DialogrouteBinding(@NonNull RelativeLayout rootView, @NonNull Button btnsave,
      @NonNull Spinner remindBymilesSpinner, @NonNull Spinner remindBystopSpinner,
      @NonNull View remindTop, @NonNull ImageView remindbymiles, @NonNull ImageView remindbystop) {
    this.rootView = rootView;
    this.btnsave = btnsave;
    this.remindBymilesSpinner = remindBymilesSpinner;
    this.remindBystopSpinner = remindBystopSpinner;
    this.remindTop = remindTop;
    this.remindbymiles = remindbymiles;
    this.remindbystop = remindbystop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogrouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogrouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent argument of inflate tolerates null. Passing attachToParent true with a null
    // parent fails at the addView call.
    View root = inflater.inflate(R.layout.dialogroute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogrouteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // IDs are checked in a fixed order, btnsave first and remindbystop last, and the first absent
    // one ends the search. With remindTop missing, the three earlier views are found, id stays on
    // remindTop, and the two image views are not looked up.
    missingId: {
      id = R.id.btnsave;
      Button btnsave = ViewBindings.findChildViewById(rootView, id);
      if (btnsave == null) {
        break missingId;
      }

      id = R.id.remindBymilesSpinner;
      Spinner remindBymilesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (remindBymilesSpinner == null) {
        break missingId;
      }

      id = R.id.remindBystopSpinner;
      Spinner remindBystopSpinner = ViewBindings.findChildViewById(rootView, id);
      if (remindBystopSpinner == null) {
        break missingId;
      }

      id = R.id.remindTop;
      View remindTop = ViewBindings.findChildViewById(rootView, id);
      if (remindTop == null) {
        break missingId;
      }

      id = R.id.remindbymiles;
      ImageView remindbymiles = ViewBindings.findChildViewById(rootView, id);
      if (remindbymiles == null) {
        break missingId;
      }

      id = R.id.remindbystop;
      ImageView remindbystop = ViewBindings.findChildViewById(rootView, id);
      if (remindbystop == null) {
        break missingId;
      }

      return new DialogrouteBinding((RelativeLayout) rootView, btnsave, remindBymilesSpinner,
          remindBystopSpinner, remindTop, remindbymiles, remindbystop);
    }
    // Uses the root's resources to name the missing ID, so the exception text points at the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
