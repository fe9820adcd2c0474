/*
 * Holds the caller's list by reference rather than copying it, and the wildcard type lets
 * subclasses pass RoutesData or StopForLocationModel lists. Cells are recycled, with only the text
 * reset on each bind.
 */
package com.normelix;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.models.RoutesForLocationModel;
import com.garranor.newyorkbustracker.R;

import java.util.ArrayList;

/**
 * Route grid: one routeslist cell per route, showing its short name. Positions are the list's, so
 * a tap's position picks the same route from the caller's list.
 */
public class CustomRoutesForLocationAdapter extends BaseAdapter {
	private final Activity activity;

	/**
	 * Package-private so subclasses can read it; the wildcard means nothing can be added through
	 * this field.
	 */
	ArrayList<? extends RoutesForLocationModel> routesForLocationModels;

	public CustomRoutesForLocationAdapter(Activity activity,
			ArrayList<? extends RoutesForLocationModel> routesForLocationModels) {
		this.activity = activity;
		this.routesForLocationModels = routesForLocationModels;
	}

	public int getCount() {
		return routesForLocationModels.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the model, so callers must take the model from their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// A recycled view already has the routeslist layout, so only its text is set below.
		if (view == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.routeslist, viewGroup, false);
		}
		TextView routesName = (TextView) view.findViewById(R.id.routesName);
		// getShortname is RoutesForLocationModel's getter; subclasses may override getView to
		// replace this text.
		routesName.setText(routesForLocationModels.get(position).getShortname());

		return view;
	}
}
