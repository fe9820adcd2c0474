/*
 * Binds the item_list_alert layout, a LinearLayout row with alertTitle and tv_alert text views, to
 * typed fields. inflate builds the row, and bind looks up both texts, returning a binding only
 * when both exist.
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

public final class ItemListAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView tvAlert;

  private ItemListAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView alertTitle,
      @NonNull TextView tvAlert) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.tvAlert = tvAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching even when a parent is passed, so parent only
    // contributes layout parameters. The optional addView below is the single attach.
    View root = inflater.inflate(R.layout.item_list_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // alertTitle is looked up before tv_alert. If alertTitle is missing, id stays on it and
    // tv_alert is not searched, so the error names one view at a time.
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. The cast runs only after both children were found.
      return new ItemListAlertBinding((LinearLayout) rootView, alertTitle, tvAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
