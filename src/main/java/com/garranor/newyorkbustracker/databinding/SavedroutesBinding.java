/*
 * Binds the savedroutes layout, a RelativeLayout holding a single button, so callers get the
 * button without an id lookup. Inflate builds the view and hands it to bind, which either returns
 * a binding with both references set or throws.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class SavedroutesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button savedRoutes;

  private SavedroutesBinding(@NonNull RelativeLayout rootView, @NonNull Button savedRoutes) {
    this.rootView = rootView;
    this.savedRoutes = savedRoutes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedroutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedroutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflated view comes back unattached and the caller must
    // attach getRoot itself.
    View root = inflater.inflate(R.layout.savedroutes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedroutesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, the block has a single exit by break; if savedRoutes is absent, the
    // NullPointerException names it.
    missingId: {
      id = R.id.savedRoutes;
      Button savedRoutes = ViewBindings.findChildViewById(rootView, id);
      if (savedRoutes == null) {
        break missingId;
      }

      return new SavedroutesBinding((RelativeLayout) rootView, savedRoutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
