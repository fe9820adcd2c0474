/*
 * Binds one_stop_monitoring, a RelativeLayout root holding twenty required child views: the
 * Buttons home, recent and refreshButton, the ListView listAlert, an ObservableScrollView from the
 * app package, several LinearLayout containers, an ImageView and text fields. inflate produces the
 * tree and calls bind, which resolves the ids one after another in a fixed order and builds the
 * binding only when every one was found. Because the fields are final and set once in the private
 * constructor, a screen can inflate this once and keep updating the views through the same object.
 */
package com.garranor.newyorkbustracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garranor.newyorkbustracker.ObservableScrollView;
import com.garranor.newyorkbustracker.R;

public final class OneStopMonitoringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's ObservableScrollView, not android.widget.ScrollView; the field keeps the
   * id's capitalised name.
   */
  @NonNull
  public final ObservableScrollView ScrollView;

  @NonNull
  public final TextView StopName;

  @NonNull
  public final TextView countdownTimer;

  @NonNull
  public final Button home;

  @NonNull
  public final LinearLayout linear1;

  /**
   * Typed RelativeLayout despite its name; the lookup in bind casts to that type.
   */
  @NonNull
  public final RelativeLayout linear21;

  @NonNull
  public final ListView listAlert;

  @NonNull
  public final LinearLayout llAlert;

  @NonNull
  public final LinearLayout llListMilesAway;

  @NonNull
  public final LinearLayout llStopName;

  @NonNull
  public final Button recent;

  /**
   * A LinearLayout container, separate from the Button refreshButton and the ImageView
   * refreshIcon.
   */
  @NonNull
  public final LinearLayout refresh;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView tvRefreshTime;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvTextBusStop;

  @NonNull
  public final TextView tvTimerRefresh;

  @NonNull
  public final View v1221;

  @NonNull
  public final View v1321;

  /**
   * Parameters follow the same order as the fields and the lookups in bind; a new child has to be
   * added to all three together.
   */
  private OneStopMonitoringBinding(@NonNull RelativeLayout rootView,
      @NonNull ObservableScrollView ScrollView, @NonNull TextView StopName,
      @NonNull TextView countdownTimer, @NonNull Button home, @NonNull LinearLayout linear1,
      @NonNull RelativeLayout linear21, @NonNull ListView listAlert, @NonNull LinearLayout llAlert,
      @NonNull LinearLayout llListMilesAway, @NonNull LinearLayout llStopName,
      @NonNull Button recent, @NonNull LinearLayout refresh, @NonNull Button refreshButton,
      @NonNull ImageView refreshIcon, @NonNull TextView tvRefreshTime, @NonNull TextView tvRoute,
      @NonNull TextView tvTextBusStop, @NonNull TextView tvTimerRefresh, @NonNull View v1221,
      @NonNull View v1321) {
    this.rootView = rootView;
    this.ScrollView = ScrollView;
    this.StopName = StopName;
    this.countdownTimer = countdownTimer;
    this.home = home;
    this.linear1 = linear1;
    this.linear21 = linear21;
    this.listAlert = listAlert;
    this.llAlert = llAlert;
    this.llListMilesAway = llListMilesAway;
    this.llStopName = llStopName;
    this.recent = recent;
    this.refresh = refresh;
    this.refreshButton = refreshButton;
    this.refreshIcon = refreshIcon;
    this.tvRefreshTime = tvRefreshTime;
    this.tvRoute = tvRoute;
    this.tvTextBusStop = tvTextBusStop;
    this.tvTimerRefresh = tvTimerRefresh;
    this.v1221 = v1221;
    this.v1321 = v1321;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's declared LayoutParams are dropped and the layout is
   * returned detached.
   */
  @NonNull
  public static OneStopMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneStopMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by addView below; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.one_stop_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneStopMonitoringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first missing id, so a layout missing
    // several of the twenty reports only the earliest: missing both listAlert and v1321 reports
    // listAlert.
    missingId: {
      id = R.id.ScrollView;
      // Each local's declared type is the cast target of findChildViewById, so a view whose class
      // differs from the type here fails with ClassCastException rather than being reported as
      // missing.
      ObservableScrollView ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView == null) {
        break missingId;
      }

      id = R.id.StopName;
      TextView StopName = ViewBindings.findChildViewById(rootView, id);
      if (StopName == null) {
        break missingId;
      }

      id = R.id.countdownTimer;
      TextView countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.home;
      Button home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear21;
      RelativeLayout linear21 = ViewBindings.findChildViewById(rootView, id);
      if (linear21 == null) {
        break missingId;
      }

      id = R.id.listAlert;
      ListView listAlert = ViewBindings.findChildViewById(rootView, id);
      if (listAlert == null) {
        break missingId;
      }

      // Ids with underscores map to camelCase fields: ll_alert becomes llAlert, ll_listMilesAway
      // becomes llListMilesAway.
      id = R.id.ll_alert;
      LinearLayout llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }

      id = R.id.ll_listMilesAway;
      LinearLayout llListMilesAway = ViewBindings.findChildViewById(rootView, id);
      if (llListMilesAway == null) {
        break missingId;
      }

      id = R.id.ll_stopName;
      LinearLayout llStopName = ViewBindings.findChildViewById(rootView, id);
      if (llStopName == null) {
        break missingId;
      }

      id = R.id.recent;
      Button recent = ViewBindings.findChildViewById(rootView, id);
      if (recent == null) {
        break missingId;
      }

      id = R.id.refresh;
      LinearLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time;
      TextView tvRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tvTextBusStop;
      TextView tvTextBusStop = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBusStop == null) {
        break missingId;
      }

      id = R.id.tvTimerRefresh;
      TextView tvTimerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerRefresh == null) {
        break missingId;
      }

      id = R.id.v1221;
      View v1221 = ViewBindings.findChildViewById(rootView, id);
      if (v1221 == null) {
        break missingId;
      }

      id = R.id.v1321;
      View v1321 = ViewBindings.findChildViewById(rootView, id);
      if (v1321 == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a RelativeLayout.
      return new OneStopMonitoringBinding((RelativeLayout) rootView, ScrollView, StopName,
          countdownTimer, home, linear1, linear21, listAlert, llAlert, llListMilesAway, llStopName,
          recent, refresh, refreshButton, refreshIcon, tvRefreshTime, tvRoute, tvTextBusStop,
          tvTimerRefresh, v1221, v1321);
    }
    // id still holds the failed lookup's id; getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
