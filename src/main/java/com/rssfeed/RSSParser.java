package com.rssfeed;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches an RSS 2.0 feed and reads its items with the platform's pull parser. Run it off the UI
 * thread: getRSSFeedItems blocks on the network.
 */
public class RSSParser {

	private static String TAG = "RSSParser";

	private static final String TAG_ITEM = "item";
	private static final String TAG_TITLE = "title";
	private static final String TAG_LINK = "link";
	private static final String TAG_DESRIPTION = "description";
	private static final String TAG_PUB_DATE = "pubDate";

	public RSSParser() {
	}

	/**
	 * GETs url and returns its &lt;item&gt;s in feed order. The channel's own title, link and
	 * description are not items and are skipped. A failed request or a broken feed logs the error
	 * and returns the items read before it, so the list is empty but never null.
	 */
	public List<RSSItem> getRSSFeedItems(String url) {
		List<RSSItem> itemsList = new ArrayList<RSSItem>();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoInput(true);
			InputStream in = connection.getInputStream();

			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser take it from the XML declaration.
			parser.setInput(in, null);

			boolean inItem = false;
			String title = "", link = "", description = "", pubdate = "";
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if (name.equals(TAG_ITEM)) {
						inItem = true;
						title = "";
						link = "";
						description = "";
						pubdate = "";
					} else if (inItem) {
						// nextText also returns CDATA content, e.g. an HTML description.
						if (name.equals(TAG_TITLE)) {
							title = parser.nextText().trim();
						} else if (name.equals(TAG_LINK)) {
							link = parser.nextText().trim();
						} else if (name.equals(TAG_DESRIPTION)) {
							description = parser.nextText().trim();
						} else if (name.equals(TAG_PUB_DATE)) {
							pubdate = parser.nextText().trim();
						}
					}
				} else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(TAG_ITEM)) {
					inItem = false;
					itemsList.add(new RSSItem(title, link, description, pubdate));
				}
				eventType = parser.next();
			}
			in.close();
		} catch (Exception e) {
			Log.e(TAG, "Error in getRSSFeedItems() :" + e.toString());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return itemsList;
	}

}
