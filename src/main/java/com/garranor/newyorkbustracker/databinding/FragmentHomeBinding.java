/*
 * Binds the fragment_home layout to public final fields: a RelativeLayout root with seventeen
 * named children, including a GridView, a CustomAutoCompleteView search field, buttons, images,
 * text views and plain views. Callers either inflate a new tree or pass an existing one to bind.
 * Both end in the same sequential lookup, which checks each ID in turn and throws on the first
 * absent one, so code that reads any field can rely on it being non-null. The root stays private
 * and is reached through getRoot.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.CustomAutoCompleteView;
import com.garranor.newyorkbustracker.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the exact spelling of the resource ID R.id.RoutesName, including the leading
   * capital.
   */
  @NonNull
  public final GridView RoutesName;

  @NonNull
  public final ImageView iconNYC;

  @NonNull
  public final RelativeLayout linear1;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final Button menu;

  @NonNull
  public final TextView noMatch;

  @NonNull
  public final Button restartButton;

  @NonNull
  public final LinearLayout restartLayout;

  @NonNull
  public final CustomAutoCompleteView search;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView titleNYC;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvMoreTip;

  @NonNull
  public final TextView tvSearchTip;

  @NonNull
  public final View v4;

  /**
   * Parameter order matches the field order, and bind must pass arguments in exactly that
   * sequence. Many are TextView or RelativeLayout, so a swap would still compile but wire the
   * wrong views.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull GridView RoutesName,
      @NonNull ImageView iconNYC, @NonNull RelativeLayout linear1,
      @NonNull LinearLayout linearlayout, @NonNull RelativeLayout main, @NonNull Button menu,
      @NonNull TextView noMatch, @NonNull Button restartButton, @NonNull LinearLayout restartLayout,
      @NonNull CustomAutoCompleteView search, @NonNull ImageView searchImage,
      @NonNull TextView text1, @NonNull TextView titleNYC, @NonNull TextView tv1,
      @NonNull TextView tvMoreTip, @NonNull TextView tvSearchTip, @NonNull View v4) {
    this.rootView = rootView;
    this.RoutesName = RoutesName;
    this.iconNYC = iconNYC;
    this.linear1 = linear1;
    this.linearlayout = linearlayout;
    this.main = main;
    this.menu = menu;
    this.noMatch = noMatch;
    this.restartButton = restartButton;
    this.restartLayout = restartLayout;
    this.search = search;
    this.searchImage = searchImage;
    this.text1 = text1;
    this.titleNYC = titleNYC;
    this.tv1 = tv1;
    this.tvMoreTip = tvMoreTip;
    this.tvSearchTip = tvSearchTip;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no parent-derived layout parameters
   * and is not attached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters here, and attaching happens in
    // the branch below. Passing attachToParent true needs a non-null parent there.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The labeled block is exited either by return with a full binding or by a break carrying the
    // failing ID. Order matters for the message only. With noMatch and v4 both absent, the six
    // earlier views are found, id stops at noMatch, and v4 is never searched.
    missingId: {
      id = R.id.RoutesName;
      GridView RoutesName = ViewBindings.findChildViewById(rootView, id);
      if (RoutesName == null) {
        break missingId;
      }

      id = R.id.iconNYC;
      ImageView iconNYC = ViewBindings.findChildViewById(rootView, id);
      if (iconNYC == null) {
        break missingId;
      }

      id = R.id.linear1;
      RelativeLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.menu;
      Button menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.noMatch;
      TextView noMatch = ViewBindings.findChildViewById(rootView, id);
      if (noMatch == null) {
        break missingId;
      }

      id = R.id.restartButton;
      Button restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.restartLayout;
      LinearLayout restartLayout = ViewBindings.findChildViewById(rootView, id);
      if (restartLayout == null) {
        break missingId;
      }

      id = R.id.search;
      // findChildViewById returns its result as the requested type. If the view with ID search is
      // not a CustomAutoCompleteView, this assignment fails with ClassCastException rather than
      // reaching the null check.
      CustomAutoCompleteView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchImage;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.titleNYC;
      TextView titleNYC = ViewBindings.findChildViewById(rootView, id);
      if (titleNYC == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_moreTip;
      TextView tvMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTip == null) {
        break missingId;
      }

      id = R.id.tv_searchTip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      // The cast makes the root type a hard requirement. If fragment_home's root were not a
      // RelativeLayout, the ClassCastException would surface only after all seventeen lookups
      // succeed.
      return new FragmentHomeBinding((RelativeLayout) rootView, RoutesName, iconNYC, linear1,
          linearlayout, main, menu, noMatch, restartButton, restartLayout, search, searchImage,
          text1, titleNYC, tv1, tvMoreTip, tvSearchTip, v4);
    }
    // Converts the failing ID to its resource name through the root's Resources and reports it in
    // a NullPointerException. Callers of bind or inflate must expect this exception for a
    // mismatched layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
