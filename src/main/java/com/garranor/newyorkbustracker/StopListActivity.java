package com.garranor.newyorkbustracker;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garranor.newyorkbustracker.databinding.AppRouteBarBinding;

/**
 * Hosts StopListFragment under the route bar. The fragment reads its route from this activity's
 * intent extras (Uri, Id, ShortName, LongName, Description, StopID).
 */
public class StopListActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final StopListFragment fragment = StopListFragment.newInstant("stopList");
		AppRouteBarBinding bar = hostLayout(this);
		StopListFragment.searchBox = (CustomAutoCompleteView) bar.edautocompletetext;
		StopListFragment.searchBox.addTextChangedListener(new CustomAutoCompleteTextChangedListener(this, "stopList"));
		bar.imgSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.performSearch();
			}
		});
		bar.btnImgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bar.imgRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.getView().findViewById(R.id.refreshButton).performClick();
			}
		});
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	/**
	 * Sets the activity's content to the route bar above a fragment container.
	 */
	static AppRouteBarBinding hostLayout(AppCompatActivity activity) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		AppRouteBarBinding bar = AppRouteBarBinding.inflate(activity.getLayoutInflater(), root, true);
		FrameLayout container = new FrameLayout(activity);
		container.setId(R.id.container);
		root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		activity.setContentView(root);
		return bar;
	}
}
