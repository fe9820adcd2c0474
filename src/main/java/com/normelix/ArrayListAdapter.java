package com.normelix;

import android.app.Activity;

import com.models.RoutesData;

import java.util.ArrayList;

/**
 * The grid of every route: the same cells as the grid of the routes near a location.
 */
public class ArrayListAdapter extends CustomRoutesForLocationAdapter {

	public ArrayListAdapter(Activity activity, ArrayList<RoutesData> routesDatas) {
		super(activity, routesDatas);
	}
}
