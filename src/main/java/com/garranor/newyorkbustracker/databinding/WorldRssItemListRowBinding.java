/*
 * Binds the world_rss_item_list_row layout, a RelativeLayout row made of several text views, a
 * button and a nested RelativeLayout, to final fields. Inflate builds one row and passes it to
 * bind. Bind resolves seven children in a fixed order and throws a NullPointerException naming the
 * first that is missing, so a binding never carries a null view.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class WorldRssItemListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView linkw;

  @NonNull
  public final Button logow;

  @NonNull
  public final TextView pageUrlw;

  @NonNull
  public final TextView pubDatew;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView titlew;

  @NonNull
  public final TextView tvImgUrl;

  private WorldRssItemListRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView linkw,
      @NonNull Button logow, @NonNull TextView pageUrlw, @NonNull TextView pubDatew,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView titlew,
      @NonNull TextView tvImgUrl) {
    this.rootView = rootView;
    this.linkw = linkw;
    this.logow = logow;
    this.pageUrlw = pageUrlw;
    this.pubDatew = pubDatew;
    this.relativeLayout1 = relativeLayout1;
    this.titlew = titlew;
    this.tvImgUrl = tvImgUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldRssItemListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldRssItemListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only contributes layout params and the row comes back
    // detached; with true, the row is added at once, which requires a non-null parent.
    View root = inflater.inflate(R.layout.world_rss_item_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldRssItemListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: if linkw, logow and page_urlw resolve but pub_datew does not, id is
    // R.id.pub_datew when the break runs, so the message carries that name and the remaining three
    // ids are never searched.
    missingId: {
      id = R.id.linkw;
      TextView linkw = ViewBindings.findChildViewById(rootView, id);
      if (linkw == null) {
        break missingId;
      }

      id = R.id.logow;
      Button logow = ViewBindings.findChildViewById(rootView, id);
      if (logow == null) {
        break missingId;
      }

      id = R.id.page_urlw;
      TextView pageUrlw = ViewBindings.findChildViewById(rootView, id);
      if (pageUrlw == null) {
        break missingId;
      }

      id = R.id.pub_datew;
      TextView pubDatew = ViewBindings.findChildViewById(rootView, id);
      if (pubDatew == null) {
        break missingId;
      }

      // relativeLayout1 is a nested RelativeLayout found under the root and is separate from the
      // root itself, which the return below casts to RelativeLayout.
      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.titlew;
      TextView titlew = ViewBindings.findChildViewById(rootView, id);
      if (titlew == null) {
        break missingId;
      }

      id = R.id.tv_img_url;
      TextView tvImgUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvImgUrl == null) {
        break missingId;
      }

      // Getting here means all seven lookups succeeded, so every argument is non-null.
      return new WorldRssItemListRowBinding((RelativeLayout) rootView, linkw, logow, pageUrlw,
          pubDatew, relativeLayout1, titlew, tvImgUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
