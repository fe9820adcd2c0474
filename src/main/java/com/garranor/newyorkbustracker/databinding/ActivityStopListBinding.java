/*
 * Binds the activity_stop_list layout to thirty typed fields under a RelativeLayout root. inflate
 * expands the layout and passes the root to bind, which checks each child in a fixed order and
 * throws on the first one absent. Every child is required, so a layout lacking any of them cannot
 * be bound. One child is the app's own ObservableScrollView, so the view under that id must be of
 * that class.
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

public final class ActivityStopListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's ObservableScrollView rather than the platform ScrollView, so callers get
   * that class directly without a cast.
   */
  @NonNull
  public final ObservableScrollView ScrollView;

  @NonNull
  public final TextView ShortLongName;

  @NonNull
  public final TextView countdownTimer;

  @NonNull
  public final Button home;

  @NonNull
  public final LinearLayout linear1;

  /**
   * linear2, linear21 and linear3 are RelativeLayouts despite their names, while linear1 and
   * linearLayout are LinearLayouts. Code that adds children or layout parameters to these must use
   * the matching layout class.
   */
  @NonNull
  public final RelativeLayout linear2;

  @NonNull
  public final RelativeLayout linear21;

  @NonNull
  public final RelativeLayout linear3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ListView listAlert;

  @NonNull
  public final LinearLayout llAlert;

  @NonNull
  public final LinearLayout llList;

  /**
   * placeholder and view are typed only as View, as are the other View-typed fields. Anything
   * beyond View methods needs an explicit cast.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final Button recent;

  /**
   * Here refresh is a LinearLayout, while refreshButton holds the Button and refreshIcon the
   * ImageView. In ActivityMainBinding the same id, refresh, is bound as a Button, so code shared
   * between the two screens cannot treat this field alike.
   */
  @NonNull
  public final LinearLayout refresh;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final Button remind;

  @NonNull
  public final Button saveroute;

  @NonNull
  public final TextView stopLeft;

  @NonNull
  public final TextView stopRight;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView to2;

  @NonNull
  public final TextView tvRefreshTime;

  @NonNull
  public final TextView tvTimerRefresh;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v31;

  @NonNull
  public final TextView viaDescription;

  @NonNull
  public final View view;

  /**
   * Private and purely positional: the root plus thirty views must arrive in field order. Many
   * parameters share a type (TextView, Button, View, LinearLayout, RelativeLayout), so swapping
   * two arguments would still compile and silently bind the wrong views.
   */
  private ActivityStopListBinding(@NonNull RelativeLayout rootView,
      @NonNull ObservableScrollView ScrollView, @NonNull TextView ShortLongName,
      @NonNull TextView countdownTimer, @NonNull Button home, @NonNull LinearLayout linear1,
      @NonNull RelativeLayout linear2, @NonNull RelativeLayout linear21,
      @NonNull RelativeLayout linear3, @NonNull LinearLayout linearLayout,
      @NonNull ListView listAlert, @NonNull LinearLayout llAlert, @NonNull LinearLayout llList,
      @NonNull View placeholder, @NonNull Button recent, @NonNull LinearLayout refresh,
      @NonNull Button refreshButton, @NonNull ImageView refreshIcon, @NonNull Button remind,
      @NonNull Button saveroute, @NonNull TextView stopLeft, @NonNull TextView stopRight,
      @NonNull TextView to, @NonNull TextView to2, @NonNull TextView tvRefreshTime,
      @NonNull TextView tvTimerRefresh, @NonNull View v2, @NonNull View v3, @NonNull View v31,
      @NonNull TextView viaDescription, @NonNull View view) {
    this.rootView = rootView;
    this.ScrollView = ScrollView;
    this.ShortLongName = ShortLongName;
    this.countdownTimer = countdownTimer;
    this.home = home;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear21 = linear21;
    this.linear3 = linear3;
    this.linearLayout = linearLayout;
    this.listAlert = listAlert;
    this.llAlert = llAlert;
    this.llList = llList;
    this.placeholder = placeholder;
    this.recent = recent;
    this.refresh = refresh;
    this.refreshButton = refreshButton;
    this.refreshIcon = refreshIcon;
    this.remind = remind;
    this.saveroute = saveroute;
    this.stopLeft = stopLeft;
    this.stopRight = stopRight;
    this.to = to;
    this.to2 = to2;
    this.tvRefreshTime = tvRefreshTime;
    this.tvTimerRefresh = tvTimerRefresh;
    this.v2 = v2;
    this.v3 = v3;
    this.v31 = v31;
    this.viaDescription = viaDescription;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps parent's layout parameters on the
    // root. The explicit addView runs only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_stop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStopListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and a null skips every later lookup. With several children
      // absent, only the first is reported, so fixing one can expose the next on the following
      // run.
      id = R.id.ScrollView;
      // The result is cast to ObservableScrollView, so a different view class under this id throws
      // ClassCastException rather than the missing-view error.
      ObservableScrollView ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView == null) {
        break missingId;
      }

      id = R.id.ShortLongName;
      TextView ShortLongName = ViewBindings.findChildViewById(rootView, id);
      if (ShortLongName == null) {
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

      id = R.id.linear2;
      RelativeLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear21;
      RelativeLayout linear21 = ViewBindings.findChildViewById(rootView, id);
      if (linear21 == null) {
        break missingId;
      }

      id = R.id.linear3;
      RelativeLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.listAlert;
      ListView listAlert = ViewBindings.findChildViewById(rootView, id);
      if (listAlert == null) {
        break missingId;
      }

      // Ids here are snake_case while fields are camelCase, for example ll_alert binds llAlert.
      // The error message uses the id form.
      id = R.id.ll_alert;
      LinearLayout llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // Even untyped View children are required, so a null placeholder aborts binding like any
      // typed child.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recent;
      Button recent = ViewBindings.findChildViewById(rootView, id);
      if (recent == null) {
        break missingId;
      }

      // This id is cast to LinearLayout for this layout. If the element under refresh here were a
      // Button, as in activity_main, binding would throw ClassCastException.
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

      id = R.id.remind;
      Button remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.saveroute;
      Button saveroute = ViewBindings.findChildViewById(rootView, id);
      if (saveroute == null) {
        break missingId;
      }

      id = R.id.stop_left;
      TextView stopLeft = ViewBindings.findChildViewById(rootView, id);
      if (stopLeft == null) {
        break missingId;
      }

      id = R.id.stop_right;
      TextView stopRight = ViewBindings.findChildViewById(rootView, id);
      if (stopRight == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.to2;
      TextView to2 = ViewBindings.findChildViewById(rootView, id);
      if (to2 == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time;
      TextView tvRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      id = R.id.tvTimerRefresh;
      TextView tvTimerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerRefresh == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v31;
      View v31 = ViewBindings.findChildViewById(rootView, id);
      if (v31 == null) {
        break missingId;
      }

      id = R.id.viaDescription;
      TextView viaDescription = ViewBindings.findChildViewById(rootView, id);
      if (viaDescription == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast happens only after all thirty lookups pass. A root that is not a
      // RelativeLayout throws ClassCastException even though every child was found.
      return new ActivityStopListBinding((RelativeLayout) rootView, ScrollView, ShortLongName,
          countdownTimer, home, linear1, linear2, linear21, linear3, linearLayout, listAlert,
          llAlert, llList, placeholder, recent, refresh, refreshButton, refreshIcon, remind,
          saveroute, stopLeft, stopRight, to, to2, tvRefreshTime, tvTimerRefresh, v2, v3, v31,
          viaDescription, view);
    }
    // id still holds the last assigned lookup id. For example, if ll_list is absent the message
    // ends with that resource name, and placeholder and everything after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
