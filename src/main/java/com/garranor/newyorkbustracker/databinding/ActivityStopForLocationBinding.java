/*
 * Binds the activity_stop_for_location layout under a LinearLayout root. inflate expands the
 * layout and passes the root to bind. bind looks up the StopsName grid and the text1 label,
 * throwing a NullPointerException that names the first one missing. A returned binding therefore
 * always holds both views.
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

public final class ActivityStopForLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GridView, so callers get grid methods on it without a cast.
   */
  @NonNull
  public final GridView StopsName;

  @NonNull
  public final TextView text1;

  private ActivityStopForLocationBinding(@NonNull LinearLayout rootView,
      @NonNull GridView StopsName, @NonNull TextView text1) {
    this.rootView = rootView;
    this.StopsName = StopsName;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStopForLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStopForLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps parent's layout parameters on the
    // root. Attaching happens only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_stop_for_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStopForLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // StopsName is checked first, so when both children are absent the error names StopsName and
      // text1 is never looked up.
      id = R.id.StopsName;
      GridView StopsName = ViewBindings.findChildViewById(rootView, id);
      if (StopsName == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ActivityStopForLocationBinding((LinearLayout) rootView, StopsName, text1);
    }
    // getResourceName turns the failed numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
