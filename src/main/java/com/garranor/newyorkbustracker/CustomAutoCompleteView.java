package com.garranor.newyorkbustracker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The search box. Its suggestions come from CustomAutoCompleteTextChangedListener, which has
 * already chosen them from the search database, so the adapter's own filtering is skipped.
 */
public class CustomAutoCompleteView extends AutoCompleteTextView {

	public CustomAutoCompleteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
	}
}
