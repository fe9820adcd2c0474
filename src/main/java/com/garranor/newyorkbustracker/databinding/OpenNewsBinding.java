/*
 * Binds open_news, a LinearLayout root whose ten required children include the ImageButton back,
 * the ImageView image, the titleBar container, the TextViews tvBigTitle, tvDate, tvDescription and
 * tvTitle, two plain Views and the RelativeLayout webButton. inflate builds the tree and delegates
 * to bind, which checks the ids in field order and throws on the first one absent; otherwise the
 * private constructor stores every reference once and getRoot returns the root for the caller to
 * display.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class OpenNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Typed as a RelativeLayout, not a Button widget, despite its name.
   */
  @NonNull
  public final RelativeLayout webButton;

  private OpenNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageView image, @NonNull LinearLayout titleBar, @NonNull TextView tvBigTitle,
      @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull View view1, @NonNull View view2, @NonNull RelativeLayout webButton) {
    this.rootView = rootView;
    this.back = back;
    this.image = image;
    this.titleBar = titleBar;
    this.tvBigTitle = tvBigTitle;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.webButton = webButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate; the root is returned unattached, without LayoutParams from its XML.
   */
  @NonNull
  public static OpenNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false here keeps the returned view the layout root rather than the parent; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.open_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if image is absent, back has already been found and the exception names image;
    // later ids such as webButton are never checked.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBigTitle;
      TextView tvBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.webButton;
      RelativeLayout webButton = ViewBindings.findChildViewById(rootView, id);
      if (webButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new OpenNewsBinding((LinearLayout) rootView, back, image, titleBar, tvBigTitle, tvDate,
          tvDescription, tvTitle, view1, view2, webButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
