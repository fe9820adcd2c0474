/*
 * List adapter over the VehicleMonitoringModel alerts passed in, held by reference rather than
 * copied. Recycled rows get only tv_alert reset, and alertTitle keeps its layout text.
 */
package com.normelix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.models.VehicleMonitoringModel;
import com.garranor.newyorkbustracker.R;

import java.util.ArrayList;

/**
 * Service alerts of a route: one item_list_alert row per alert, showing its description in
 * tv_alert under the row's alertTitle.
 */
public class CustomVehicleAlertAdapter extends BaseAdapter {
	private final Context context;

	ArrayList<VehicleMonitoringModel> alertArray;

	public CustomVehicleAlertAdapter(Context context, ArrayList<VehicleMonitoringModel> alertArray) {
		this.context = context;
		this.alertArray = alertArray;
	}

	public int getCount() {
		return alertArray.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives back the position, not the model; callers read the alert from alertArray
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			// Taken from the context's system service, so a plain Context is enough to build rows.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_list_alert, viewGroup, false);
		}
		TextView tv_alert = (TextView) view.findViewById(R.id.tv_alert);
		// Only the description is bound; a row shows nothing else from the model.
		tv_alert.setText(alertArray.get(position).getDescription());

		return view;
	}
}
