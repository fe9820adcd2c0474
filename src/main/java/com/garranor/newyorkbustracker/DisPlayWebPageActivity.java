/*
 * Loads the URL from the page_url extra into the layout's web view, and the share button sends
 * that same URL as plain text through a chooser.
 */
package com.garranor.newyorkbustracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.garranor.newyorkbustracker.databinding.WebviewBinding;

/**
 * Shows a feed item's page (extra page_url) and shares its link.
 */
public class DisPlayWebPageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebviewBinding binding = WebviewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		final String pageUrl = getIntent().getStringExtra("page_url");
		// A plain WebViewClient keeps links the page opens inside this web view instead of handing
		// them to another app.
		binding.webviewBrowser.setWebViewClient(new WebViewClient());
		binding.webviewBrowser.loadUrl(pageUrl);
		binding.share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared text is the URL captured in onCreate, not whatever page the web view
				// has navigated to since.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, pageUrl);
				startActivity(Intent.createChooser(share, "Share via"));
			}
		});
	}
}
