/*
 * List adapter over the StopMonitoringModel alerts passed in, held by reference. Rows are
 * recycled, and only tv_alert is set, so alertTitle keeps the text from the layout.
 */
package com.normelix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.models.StopMonitoringModel;
import com.garranor.newyorkbustracker.R;

import java.util.ArrayList;

/**
 * Service alerts at a stop: one item_list_alert row per entry, showing its description in
 * tv_alert under the row's alertTitle.
 */
public class CustomStopAlertAdapter extends BaseAdapter {
	private final Context context;

	ArrayList<StopMonitoringModel> alertArray;

	public CustomStopAlertAdapter(Context context, ArrayList<StopMonitoringModel> alertArray) {
		this.context = context;
		this.alertArray = alertArray;
	}

	public int getCount() {
		return alertArray.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the model; the model is read from alertArray.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			// The inflater comes from the context's system service, so any Context can be used,
			// not only an Activity.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_list_alert, viewGroup, false);
		}
		TextView tv_alert = (TextView) view.findViewById(R.id.tv_alert);
		// Each row shows only the alert's description; other fields of the model are not shown.
		tv_alert.setText(alertArray.get(position).getDescription());

		return view;
	}
}
