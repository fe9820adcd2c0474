/*
 * Binds the webview_for_search_error layout, whose root is itself a WebView, so there are no child
 * lookups. Bind checks the root for null and casts it. getRoot and webView both refer to that same
 * object.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garranor.newyorkbustracker.R;

public final class WebviewForSearchErrorBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private WebviewForSearchErrorBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewForSearchErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewForSearchErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_for_search_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewForSearchErrorBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the per-child lookups used by the other bindings; a null
    // root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a WebView throws a ClassCastException here.
    WebView webView = (WebView) rootView;

    return new WebviewForSearchErrorBinding((WebView) rootView, webView);
  }
}
