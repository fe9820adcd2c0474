/*
 * Binds the activity_recent layout, whose root must be a LinearLayout. It exposes no children, so
 * the binding only carries that root from inflate through bind to getRoot.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garranor.newyorkbustracker.R;

public final class ActivityRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityRecentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout parameters, and the attach is then done by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentBinding bind(@NonNull View rootView) {
    // Runtime check, because the NonNull annotation is not enforced. A root of the wrong type
    // still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRecentBinding((LinearLayout) rootView);
  }
}
