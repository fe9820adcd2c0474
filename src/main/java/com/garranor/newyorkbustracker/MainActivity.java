/*
 * Sets up the drawer and refresh button, starts GetSearchDataService, and shows HomeFragment or a
 * no-internet notice. Drawer positions map to screens: 0 and 3 open directly, while 1 and 2 first
 * need a last known location, which is written into HomeFragment's static coordinates and built
 * into the "Uri" extra of the started activity. The static activity and drawer fields are set only
 * in onCreate, so openDrawer and callAds work only after an instance has been created, and they
 * act on the latest one.
 */
package com.garranor.newyorkbustracker;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.util.Common;
import com.util.Constants;

/**
 * The launcher: hosts HomeFragment, starts the search database copy, and opens from its drawer the
 * screens that nothing else starts.
 */
public class MainActivity extends AppCompatActivity {

	/**
	 * openDrawerItem switches on these positions (0 all routes, 1 nearby routes, 2 nearby stops, 3
	 * alerts), so reordering this array needs the same change there.
	 */
	static final String[] DRAWER_ITEMS = { "All Routes", "Nearby Routes", "Nearby Stops", "Service Alerts" };

	/**
	 * Overwritten by each onCreate, so the static helpers below always reach the most recently
	 * created activity.
	 */
	private static MainActivity activity;
	private static DrawerLayout mDrawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		activity = this;
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		ListView drawerList = (ListView) findViewById(R.id.list_drawer);
		drawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.custom_drawer_item, R.id.drawer_itemName, DRAWER_ITEMS));
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mDrawerLayout.closeDrawers();
				openDrawerItem(position);
			}
		});

		Button refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showHome();
			}
		});

		startService(new Intent(this, GetSearchDataService.class));
		// On recreation, such as a rotation, the fragment manager restores the fragment it had, so
		// the fragment is replaced only on a first start, while the service is started every time.
		if (savedInstanceState == null) {
			showHome();
		}
	}

	/**
	 * Shows HomeFragment when the network is up, and the no-internet notice otherwise.
	 */
	private void showHome() {
		// The refresh button calls this again, so each tap with the network up builds a fresh
		// HomeFragment in the container.
		LinearLayout noInternet = (LinearLayout) findViewById(R.id.noInternet);
		if (Common.isNetworkAvailable(this)) {
			noInternet.setVisibility(View.GONE);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, HomeFragment.newInstant("home")).commit();
		} else {
			noInternet.setVisibility(View.VISIBLE);
		}
	}

	private void openDrawerItem(int position) {
		Intent intent;
		if (position == 0) {
			intent = new Intent(this, RoutesListActivity.class);
		} else if (position == 3) {
			intent = new Intent(this, ListRSSItemsActivity.class);
		} else {
			// Reached for positions 1 and 2 only; with no fix the user gets a toast and nothing
			// starts.
			Location location = lastKnownLocation();
			if (location == null) {
				Toast.makeText(this, "Your location is not known yet. Please try again later.", Toast.LENGTH_LONG).show();
				return;
			}
			HomeFragment.providerLatitude = String.valueOf(location.getLatitude());
			HomeFragment.providerLongitude = String.valueOf(location.getLongitude());
			// For position 1 at latitude 40.75 and longitude -73.99 the extra becomes DOMAIN +
			// "routes-for-location.json?lat=40.75&lon=-73.99&latSpan=0.005&lonSpan=0.005&key=…".
			String endpoint = position == 1 ? "routes-for-location.json" : "stops-for-location.json";
			intent = new Intent(this, position == 1 ? RoutesForLocation.class : StopForLocation.class);
			intent.putExtra("Uri", Constants.DOMAIN + endpoint + "?lat=" + HomeFragment.providerLatitude
					+ "&lon=" + HomeFragment.providerLongitude + "&latSpan=0.005&lonSpan=0.005&key=YOUR_BUSTIME_KEY");
		}
		startActivity(intent);
	}

	private Location lastKnownLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			// Only enabled providers are asked, and the first non-null fix wins, whatever its age
			// or accuracy.
			for (String provider : locationManager.getProviders(true)) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void openDrawer() {
		mDrawerLayout.openDrawer(GravityCompat.START);
	}

	/**
	 * Puts one banner in adsLayout.
	 */
	public static void callAds() {
		LinearLayout adsLayout = (LinearLayout) activity.findViewById(R.id.adsLayout);
		// The child count check stops repeated calls from adding a second banner.
		if (adsLayout.getChildCount() == 0) {
			AdView adView = new AdView(activity);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(activity.getString(R.string.banner_test_id));
			adsLayout.addView(adView);
			adView.loadAd(new AdRequest.Builder().build());
		}
	}
}
