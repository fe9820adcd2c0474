/*
 * Binds the app_route_bar layout: an appcompat Toolbar root holding an ImageButton, an
 * AutoCompleteTextView, two ImageViews, two LinearLayouts and two TextViews. inflate expands the
 * layout and passes the root to bind. bind checks all eight children in order and throws a
 * NullPointerException naming the first one missing, so any returned binding has every field
 * non-null.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class AppRouteBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton btnImgback;

  /**
   * Typed as AutoCompleteTextView, so its completion methods such as setAdapter are available on
   * this field without a cast.
   */
  @NonNull
  public final AutoCompleteTextView edautocompletetext;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgSearch;

  /**
   * llSearch and llText are separate LinearLayouts under distinct ids, and bind requires both.
   */
  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView txtStartend;

  @NonNull
  public final TextView txtViarout;

  /**
   * Private, so only bind creates instances. Several parameters share a type (two ImageViews, two
   * LinearLayouts, two TextViews), so the argument order must match the field order or views land
   * in the wrong fields with no compile error.
   */
  private AppRouteBarBinding(@NonNull Toolbar rootView, @NonNull ImageButton btnImgback,
      @NonNull AutoCompleteTextView edautocompletetext, @NonNull ImageView imgRefresh,
      @NonNull ImageView imgSearch, @NonNull LinearLayout llSearch, @NonNull LinearLayout llText,
      @NonNull TextView txtStartend, @NonNull TextView txtViarout) {
    this.rootView = rootView;
    this.btnImgback = btnImgback;
    this.edautocompletetext = edautocompletetext;
    this.imgRefresh = imgRefresh;
    this.imgSearch = imgSearch;
    this.llSearch = llSearch;
    this.llText = llText;
    this.txtStartend = txtStartend;
    this.txtViarout = txtViarout;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppRouteBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRouteBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps its layout parameters on the root.
    // The explicit addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_route_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRouteBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported. btn_imgback is tried first, so a layout missing
      // every child reports only that one.
      id = R.id.btn_imgback;
      ImageButton btnImgback = ViewBindings.findChildViewById(rootView, id);
      if (btnImgback == null) {
        break missingId;
      }

      id = R.id.edautocompletetext;
      AutoCompleteTextView edautocompletetext = ViewBindings.findChildViewById(rootView, id);
      if (edautocompletetext == null) {
        break missingId;
      }

      id = R.id.img_refresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.txt_startend;
      TextView txtStartend = ViewBindings.findChildViewById(rootView, id);
      if (txtStartend == null) {
        break missingId;
      }

      id = R.id.txt_viarout;
      TextView txtViarout = ViewBindings.findChildViewById(rootView, id);
      if (txtViarout == null) {
        break missingId;
      }

      // The cast is to androidx.appcompat.widget.Toolbar, so a platform android.widget.Toolbar
      // root throws ClassCastException here even after all eight lookups succeed.
      return new AppRouteBarBinding((Toolbar) rootView, btnImgback, edautocompletetext, imgRefresh,
          imgSearch, llSearch, llText, txtStartend, txtViarout);
    }
    // id still holds the failed lookup's id. For example, a missing txt_viarout is reported only
    // after the seven earlier children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
