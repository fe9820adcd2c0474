/*
 * Binds the activity_main layout to typed fields. inflate expands the layout and hands its root to
 * bind, which looks up each required child by id and throws on the first one missing. The app_bar
 * child is wrapped through AppBarBinding rather than stored raw. The root must be a
 * RelativeLayout, and it also serves as mainParentView. shareWin is the only child that may be
 * absent, so every other field is non-null in any instance.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and it is the same object as mainParentView because bind takes both
   * from the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsLayout;

  /**
   * Holds the AppBarBinding built from the app_bar child, so the Toolbar is reached through
   * appBar.getRoot().
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout mainParentView;

  @NonNull
  public final LinearLayout noInternet;

  @NonNull
  public final TextView noTxt;

  @NonNull
  public final Button refresh;

  /**
   * This is the only nullable field, because bind stores whatever the share_win lookup returns.
   * Callers must null-check it before use.
   */
  @Nullable
  public final ImageView shareWin;

  /**
   * Private, so bind is the only way to build an instance. It does no checks of its own and relies
   * on bind having already rejected any missing view.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsLayout,
      @NonNull AppBarBinding appBar, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull RelativeLayout mainParentView,
      @NonNull LinearLayout noInternet, @NonNull TextView noTxt, @NonNull Button refresh,
      @Nullable ImageView shareWin) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.appBar = appBar;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.mainParentView = mainParentView;
    this.noInternet = noInternet;
    this.noTxt = noTxt;
    this.refresh = refresh;
    this.shareWin = shareWin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout parameters are applied to the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters, and addView then
    // attaches the root explicitly. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adsLayout;
      LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      // The app_bar view is null-checked here, but AppBarBinding.bind then casts it to Toolbar. A
      // non-Toolbar view under this id therefore fails with ClassCastException rather than the
      // missing-view error.
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than looked up, so it has no missing-id check. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout mainParentView = (RelativeLayout) rootView;

      id = R.id.noInternet;
      LinearLayout noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.noTxt;
      TextView noTxt = ViewBindings.findChildViewById(rootView, id);
      if (noTxt == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      id = R.id.share_win;
      ImageView shareWin = ViewBindings.findChildViewById(rootView, id);

      return new ActivityMainBinding((RelativeLayout) rootView, adsLayout, binding_appBar,
          container, drawerLayout, mainParentView, noInternet, noTxt, refresh, shareWin);
    }
    // Reached only through a break, when id still holds the failed lookup's id. For example, if
    // noTxt is absent the message names that resource, and refresh is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
