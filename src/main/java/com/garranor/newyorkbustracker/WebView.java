/*
 * Builds an HTML page from string resources, a heading and then one paragraph per tip for route,
 * stop code, intersection and location, and loads it into the layout's web view. The strings go
 * into the markup as they are, so any HTML in them is rendered.
 */
package com.garranor.newyorkbustracker;

import android.app.Activity;
import android.os.Bundle;

import com.garranor.newyorkbustracker.databinding.WebviewForSearchErrorBinding;

/**
 * The search tips page, made from the app's tip strings.
 */
public class WebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebviewForSearchErrorBinding binding = WebviewForSearchErrorBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		String page = "<html><body><h3>" + getString(R.string.try_these_example_searches_) + "</h3>"
				+ tip(R.string.route_, getString(R.string.b65) + ", " + getString(R.string.bx1) + ", " + getString(R.string.m5))
				+ tip(R.string.stop_code_, getString(R.string._200884))
				+ tip(R.string.intersection_, getString(R.string.main_st_and_kissena_bl) + " " + getString(R.string._add_route_for_best_results_))
				+ tip(R.string.location_, getString(R.string._10304))
				+ "</body></html>";
		// With a null base URL the page is loaded as UTF-8 HTML text.
		binding.webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
	}

	/**
	 * For example, a label of "Stop Code:" and examples of "200884" give "<p><b>Stop Code:</b>
	 * 200884</p>".
	 */
	private String tip(int label, String examples) {
		return "<p><b>" + getString(label) + "</b> " + examples + "</p>";
	}
}
