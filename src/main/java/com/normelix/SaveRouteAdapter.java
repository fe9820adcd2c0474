/*
 * Lists saved routes by name. Tapping a name opens StopListActivity with that route's fields when
 * the network is available, and otherwise shows a toast. The cancel button deletes the route from
 * tbl_saveRoute and from the list. The adapter holds the caller's list itself, so removals also
 * shrink the caller's list.
 */
package com.normelix;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalletia.DataBase;
import com.models.SavedRouteModel;
import com.garranor.newyorkbustracker.R;
import com.garranor.newyorkbustracker.StopListActivity;
import com.util.Common;

import java.util.ArrayList;

public class SaveRouteAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SavedRouteModel> values;
	private DataBase db;
	public SaveRouteAdapter(Context context, ArrayList<SavedRouteModel> values) {

		this.context = context;
		this.values = values;
		// Reading values.size() here means a null list fails at construction.
		Log.e("list size =", values.size() + "");

	}

	@Override
	public int getCount() {
		return values.size();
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
	public View getView(final int pos, View view, ViewGroup parent) {

		// A recycled row is reused; both listeners are set again on every bind, so they capture
		// the current pos.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.dialog_save_list, null);
		}
		TextView textview = (TextView) view.findViewById(R.id.tv_saveRouteName);
		textview.setText(values.get(pos).getSaveRouteName());
		textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, StopListActivity.class);
				intent.putExtra("LongName", values.get(pos).getLongName());
				intent.putExtra("ShortName", values.get(pos).getShortName());
				intent.putExtra("Id", values.get(pos).getId());
				intent.putExtra("Description", values.get(pos).getDescription());
				intent.putExtra("Uri", values.get(pos).getUri());
				// If StopListActivity is already in the task, the activities above it are cleared
				// instead of another instance being stacked on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Log.i("Uri", values.get(pos).getUri());
				Log.i("Short", values.get(pos).getShortName());
				if (Common.isNetworkAvailable(context)) {
					context.startActivity(intent);
				} else {
					Toast.makeText(
							context,
							"Unable to access server. Please check your Internet Connection.",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		Button btnCancle=(Button)view.findViewById(R.id.btnCancle);
		btnCancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i(">>>getIdno>>>>>>", values.get(pos).getSr_no().trim());
				db = new DataBase(context);
				db.open();
				// The database row is deleted first, matched on the trimmed sr_no, and only then
				// is the in-memory entry removed.
				db.deleteAlert("tbl_saveRoute", 1, "sr_no='"+values.get(pos).getSr_no().trim()+"'");
				db.close();
				// remove(Object) drops the first equal element; notifyDataSetChanged then rebinds
				// the rows so each listener's pos again matches the shrunk list.
				values.remove(values.get(pos));
				notifyDataSetChanged();
			}
		});
		return view;
	}

}
