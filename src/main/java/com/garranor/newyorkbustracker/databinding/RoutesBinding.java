/*
 * Binds the routes layout, exposing its grid view and a text view as fields of a binding rooted in
 * a LinearLayout. Inflate creates the tree and hands it to bind. Bind looks up each required child
 * under the root and throws a NullPointerException naming the first id it cannot find.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class RoutesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView RoutesName;

  @NonNull
  public final TextView text1;

  private RoutesBinding(@NonNull LinearLayout rootView, @NonNull GridView RoutesName,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.RoutesName = RoutesName;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here even when attachToParent is true: at this point the parent only
    // supplies layout params, and addView attaches the view next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.RoutesName;
      GridView RoutesName = ViewBindings.findChildViewById(rootView, id);
      if (RoutesName == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException instead of the missing-id error.
      return new RoutesBinding((LinearLayout) rootView, RoutesName, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
