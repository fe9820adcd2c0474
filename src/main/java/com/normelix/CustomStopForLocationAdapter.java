package com.normelix;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.models.StopForLocationModel;
import com.garranor.newyorkbustracker.R;

import java.util.ArrayList;

/**
 * Grid of the stops near a location: one routeslist cell per stop, showing the stop's name and
 * the short name of the route a tap opens, e.g. "5 Av/W 34 St (M1)".
 */
public class CustomStopForLocationAdapter extends BaseAdapter {
	private final Activity activity;

	ArrayList<StopForLocationModel> stopForLocationModels;

	public CustomStopForLocationAdapter(Activity activity,
			ArrayList<StopForLocationModel> stopForLocationModels) {
		this.activity = activity;
		this.stopForLocationModels = stopForLocationModels;
	}

	public int getCount() {
		return stopForLocationModels.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.routeslist, viewGroup, false);
		}
		StopForLocationModel model = stopForLocationModels.get(position);
		TextView routesName = (TextView) view.findViewById(R.id.routesName);
		routesName.setText(model.getName() + " (" + model.getShortname() + ")");

		return view;
	}
}
