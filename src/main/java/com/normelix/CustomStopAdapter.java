/*
 * Lists the names of StopModel entries, one row per element of the list passed in.
 */
package com.normelix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.models.StopModel;
import com.garranor.newyorkbustracker.R;

import java.util.ArrayList;

public class CustomStopAdapter extends BaseAdapter {
	private final Context context;

	ArrayList<StopModel> stopnamearray;

	public CustomStopAdapter(Context context, ArrayList<StopModel> stopnamearray) {
		this.context = context;
		this.stopnamearray = stopnamearray;
	}

	public int getCount() {
		// The list must be non-null; its size is the row count.
		return stopnamearray.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the StopModel, so callers look the model up in their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		// The recycled view is ignored and a new row is inflated on every call.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final StopModel model = stopnamearray.get(position);
		View rowView = inflater.inflate(R.layout.item_list_stop_left,
				viewGroup, false);

		TextView tv_title_right = (TextView) rowView
				.findViewById(R.id.tv_titleright);
		tv_title_right.setText(model.getName());

		return rowView;
	}
}
