/*
 * Shows SearchObject entries in an autocomplete dropdown. Each row is rendered as the short name,
 * " / ", then the long name, and the row's text view is tagged with the item's data id.
 */
package com.normelix;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.models.SearchObject;
import com.garranor.newyorkbustracker.R;

public class AutocompleteCustomArrayAdapter extends ArrayAdapter<SearchObject> {

    final String TAG = "AutocompleteCustomArrayAdapter.java";
    Activity mActivity;
    int layoutResourceId;
    SearchObject data[] = null;

    public AutocompleteCustomArrayAdapter(Activity activity, int layoutResourceId,
                                          SearchObject[] data) {
        super(activity, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        mActivity = activity;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A recycled row is reused; otherwise one is inflated with attachToRoot false, because
            // the list attaches it.
            if (convertView == null) {
                LayoutInflater inflater = mActivity.getLayoutInflater();
                convertView = inflater.inflate(layoutResourceId, parent, false);
            }

            SearchObject searchObject = getItem(position);

            TextView textViewItem = (TextView) convertView
                    .findViewById(R.id.textViewItem);

            // For example, short "A1" and long "Main St" give "A1 / Main St"; a null name is
            // printed as "null".
            String rowText = searchObject.getShortName() + " / ";
            rowText = rowText + searchObject.getLongName();

            textViewItem.setText(rowText);
            // The tag carries the data id on the view itself, so it can be read from the row
            // without knowing the position.
            textViewItem.setTag(searchObject.getDataId());
            Log.e(TAG, rowText);
            textViewItem.setBackgroundColor(Color.WHITE);

            return convertView;

        } catch (NullPointerException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached only after an exception; the returned view may be unbound, or null if inflation
        // failed.
        return convertView;
    }

}
