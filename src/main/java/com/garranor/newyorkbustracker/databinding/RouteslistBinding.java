/*
 * Binds the routeslist layout, a RelativeLayout holding a route-name text view and a view named
 * v1, to typed fields. The two inflate overloads and bind form one path: inflate builds the tree,
 * then bind resolves both children and only then creates the binding, so a binding never holds a
 * null field.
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

public final class RouteslistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView routesName;

  @NonNull
  public final View v1;

  private RouteslistBinding(@NonNull RelativeLayout rootView, @NonNull TextView routesName,
      @NonNull View v1) {
    this.rootView = rootView;
    this.routesName = routesName;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.routeslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteslistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the labeled block by break skips the return, so control reaches the error below only
    // when a lookup came back null, with id still set to that lookup.
    missingId: {
      id = R.id.routesName;
      TextView routesName = ViewBindings.findChildViewById(rootView, id);
      if (routesName == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      return new RouteslistBinding((RelativeLayout) rootView, routesName, v1);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
