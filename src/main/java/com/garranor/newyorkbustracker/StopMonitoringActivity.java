package com.garranor.newyorkbustracker;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garranor.newyorkbustracker.databinding.AppRouteBarBinding;
import com.util.Constants;

import java.util.Locale;

/**
 * Hosts StopMonitoringFragment under the route bar. The fragment reads its stop from this
 * activity's intent extras (Code, StopUri, ShortName, LineRef).
 */
public class StopMonitoringActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final StopMonitoringFragment fragment = StopMonitoringFragment.newInstant("stopMonitoring");
		AppRouteBarBinding bar = StopListActivity.hostLayout(this, fragment);
		StopMonitoringFragment.searchBox = (CustomAutoCompleteView) bar.edautocompletetext;
		StopMonitoringFragment.searchBox.addTextChangedListener(new CustomAutoCompleteTextChangedListener(this, "stopMonitoring"));
		bar.imgSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fragment's lookup chain: an NYCT route, then an MTABC route, then a stop code.
				fragment.searchString = StopMonitoringFragment.searchBox.getText().toString().toUpperCase(Locale.getDefault()).trim();
				fragment.new GetStopForuriMTANYCT(Constants.DOMAIN + "stops-for-route/MTA NYCT_" + fragment.searchString
						+ ".json?key=YOUR_API_KEY&includePolylines=false&version=2").execute("");
			}
		});
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}
}
