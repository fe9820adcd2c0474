package com.normelix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.models.StopForLocationModel;
import com.garranor.newyorkbustracker.R;

import java.util.ArrayList;

/**
 * Grid of the stops near a location: the route grid's cells, one per stop, showing the stop's name
 * and the short name of the route a tap opens, e.g. "5 Av/W 34 St (M1)".
 */
public class CustomStopForLocationAdapter extends CustomRoutesForLocationAdapter {

	ArrayList<StopForLocationModel> stopForLocationModels;

	public CustomStopForLocationAdapter(Activity activity,
			ArrayList<StopForLocationModel> stopForLocationModels) {
		super(activity, stopForLocationModels);
		this.stopForLocationModels = stopForLocationModels;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		view = super.getView(position, view, viewGroup);
		StopForLocationModel model = stopForLocationModels.get(position);
		TextView routesName = (TextView) view.findViewById(R.id.routesName);
		routesName.setText(model.getName() + " (" + model.getShortname() + ")");

		return view;
	}
}
