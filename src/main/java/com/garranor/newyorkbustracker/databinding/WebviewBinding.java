/*
 * Binds the webview layout, a RelativeLayout holding an image button named share and a WebView, to
 * final fields. Both inflate overloads go through bind, which looks up each child in turn and
 * creates the binding only when both exist. Otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final WebView webviewBrowser;

  private WebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton share,
      @NonNull WebView webviewBrowser) {
    this.rootView = rootView;
    this.share = share;
    this.webviewBrowser = webviewBrowser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // share is checked before webviewBrowser, so if both are absent only share is reported,
    // because the first null ends the block.
    missingId: {
      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.webviewBrowser;
      WebView webviewBrowser = ViewBindings.findChildViewById(rootView, id);
      if (webviewBrowser == null) {
        break missingId;
      }

      // The lookups above do not check the root's type; a root that is not a RelativeLayout throws
      // a ClassCastException here.
      return new WebviewBinding((RelativeLayout) rootView, share, webviewBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
