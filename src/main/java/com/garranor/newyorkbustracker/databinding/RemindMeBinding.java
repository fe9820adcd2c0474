/*
 * Binds the remind_me layout to typed fields, so callers can reach its list container, top view
 * and stop-selection text without doing their own id lookups. Either inflate overload builds the
 * view tree and passes it to bind. Bind resolves every required child and fails at once if one is
 * absent. Bind can also be called directly on a tree inflated elsewhere. The binding holds only
 * final references, so it stays valid as long as those views do.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class RemindMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final View remindTop;

  @NonNull
  public final TextView tvSelectStop;

  private RemindMeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llList,
      @NonNull View remindTop, @NonNull TextView tvSelectStop) {
    this.rootView = rootView;
    this.llList = llList;
    this.remindTop = remindTop;
    this.tvSelectStop = tvSelectStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it, while attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.remind_me, parent, false);
    // If attachToParent is true and parent is null, this path ends in a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and id always holds the one being tried, so a break leaves it
    // naming the first missing view; for example, with ll_list present but remindTop absent, the
    // exception names remindTop.
    missingId: {
      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.remindTop;
      View remindTop = ViewBindings.findChildViewById(rootView, id);
      if (remindTop == null) {
        break missingId;
      }

      id = R.id.tv_select_stop;
      TextView tvSelectStop = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStop == null) {
        break missingId;
      }

      return new RemindMeBinding((RelativeLayout) rootView, llList, remindTop, tvSelectStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
