/*
 * Binds the fragment_navigation_drawer layout, whose root is itself the ListView. There is nothing
 * to look up, so bind only casts the root.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garranor.newyorkbustracker.R;

public final class FragmentNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  /**
   * Refers to the same object as rootView; both are set from the one cast in bind.
   */
  @NonNull
  public final ListView listDrawer;

  private FragmentNavigationDrawerBinding(@NonNull ListView rootView,
      @NonNull ListView listDrawer) {
    this.rootView = rootView;
    this.listDrawer = listDrawer;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding bind(@NonNull View rootView) {
    // Although the parameter is annotated @NonNull, a null argument is rejected explicitly with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ListView throws ClassCastException here, and no child search is done.
    ListView listDrawer = (ListView) rootView;

    return new FragmentNavigationDrawerBinding((ListView) rootView, listDrawer);
  }
}
