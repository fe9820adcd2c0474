package com.garranor.newyorkbustracker;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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
		AppRouteBarBinding bar = hostLayout(this, fragment);
		StopListFragment.searchBox = (CustomAutoCompleteView) bar.edautocompletetext;
		StopListFragment.searchBox.addTextChangedListener(new CustomAutoCompleteTextChangedListener(this, "stopList"));
		bar.imgSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.performSearch();
			}
		});
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	/**
	 * Sets the activity's content to the route bar above a fragment container. The bar's back
	 * button closes the activity; its refresh icon clicks the fragment's own Refresh button.
	 */
	static AppRouteBarBinding hostLayout(final AppCompatActivity activity, final Fragment fragment) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		AppRouteBarBinding bar = AppRouteBarBinding.inflate(activity.getLayoutInflater(), root, true);
		FrameLayout container = new FrameLayout(activity);
		container.setId(R.id.container);
		root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		activity.setContentView(root);
		bar.btnImgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		bar.imgRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.getView().findViewById(R.id.refreshButton).performClick();
			}
		});
		return bar;
	}
}
