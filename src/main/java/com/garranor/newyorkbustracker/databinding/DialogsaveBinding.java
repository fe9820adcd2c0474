/*
 * Binds the dialogsave layout: an EditText named RouteName, the btnsave button, the saveTop
 * container, the star icon and two text views under a RelativeLayout root. bind is the single
 * place that checks the layout against these six fields, and both inflate overloads route through
 * it. Each path yields either a full binding or an exception.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class DialogsaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText RouteName;

  @NonNull
  public final Button btnsave;

  @NonNull
  public final LinearLayout saveTop;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvSaveRoute;

  /**
   * Private, so instances come only from bind, which passes the views in the same order the fields
   * are declared.
   */
  private DialogsaveBinding(@NonNull RelativeLayout rootView, @NonNull EditText RouteName,
      @NonNull Button btnsave, @NonNull LinearLayout saveTop, @NonNull ImageView starIcon,
      @NonNull TextView text1, @NonNull TextView tvSaveRoute) {
    this.rootView = rootView;
    this.RouteName = RouteName;
    this.btnsave = btnsave;
    this.saveTop = saveTop;
    this.starIcon = starIcon;
    this.text1 = text1;
    this.tvSaveRoute = tvSaveRoute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogsaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogsaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When reached from inflate(inflater), parent is null and attachToParent is false. The root is
    // returned detached, and the caller must place getRoot() itself.
    View root = inflater.inflate(R.layout.dialogsave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogsaveBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.RouteName;
      EditText RouteName = ViewBindings.findChildViewById(rootView, id);
      if (RouteName == null) {
        break missingId;
      }

      id = R.id.btnsave;
      Button btnsave = ViewBindings.findChildViewById(rootView, id);
      if (btnsave == null) {
        break missingId;
      }

      id = R.id.saveTop;
      LinearLayout saveTop = ViewBindings.findChildViewById(rootView, id);
      if (saveTop == null) {
        break missingId;
      }

      // Here the field is starIcon while the ID keeps its spelling star_Icon. Likewise,
      // tvSaveRoute maps to tv_save_route below.
      id = R.id.star_Icon;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_save_route;
      TextView tvSaveRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRoute == null) {
        break missingId;
      }

      return new DialogsaveBinding((RelativeLayout) rootView, RouteName, btnsave, saveTop, starIcon,
          text1, tvSaveRoute);
    }
    // Only a break lands here, so id names the first of the six views that is absent, and the
    // later ones are unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
