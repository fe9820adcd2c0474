/*
 * Shows a pull-to-refresh list of service alerts read from a fixed RSS URL, with a banner ad added
 * above it. onCreate loads the ad and runs loadRSSFeedItems, which fetches the items with
 * RSSParser off the UI thread and appends one map per item to rssItemList. The task then sets a
 * MySimpleAdapter over that list on the UI thread. MySimpleAdapter fills each row from its map and
 * labels the logo button with the logo text and a relative age from getTimeDiff. Tapping a row
 * opens DisPlayWebPageActivity with the row's link, and the MTA button swaps this screen for
 * ListRSSItemsActivity2.
 */
package com.garranor.newyorkbustracker;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.rssfeed.RSSFeed;
import com.rssfeed.RSSItem;
import com.rssfeed.RSSParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ListRSSItemsActivity extends ListActivity {
    // All static variables
    private static String TAG_LINK = "link";
    /**
     * These keys are written by loadRSSFeedItems and read back in MySimpleAdapter.getView, so both
     * sides must use the same names.
     */
    private static String TAG_TITLE = "title";
    private static String TAG_PUB_DATE = "pubDate";
    private static String TAG_DESRIPTION = "description";
    //XML node logo value
    private static String TAG_LOGO = "logo";
    //XML node image value
    private static String TAG_IMAGE = "image";
    // ads ID
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    ListView lv;
    TextView tvTitle;
    String newsType;
    SharedPreferences db;
    SharedPreferences.Editor channelDB;
    /**
     * Each task run creates a new dialog here and dismisses it in onPostExecute; onDestroy
     * dismisses whichever one is current.
     */
    private ProgressDialog pDialog;
    private AdView adView;
    String rss_link;
    SwipeRefreshLayout mSwipeRefreshLayout;
    // instance of RSS parser
    RSSParser rssParser = new RSSParser();
    /**
     * Replaced by each fetch; rssItemList, not this list, is what the adapter shows.
     */
    List<RSSItem> rssItems = new ArrayList<RSSItem>();
    RSSFeed rssFeed;
    // RSS header parameters
    ArrayList<HashMap<String, String>> rssItemList = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.world_rss_item_list);

        // The ad view is built in code and placed in adsLayout; onPause, onResume and onDestroy
        // forward the activity lifecycle to it.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The argument arrives as args[0] in doInBackground, which stores it after two spaces in
        // every item's logo field.
        new loadRSSFeedItems().execute("");

        // RSS button click listener
        Button serviceButton = (Button) findViewById(R.id.serviceButton);
        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Button mtaButton = (Button) findViewById(R.id.mtaButton);
        mtaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(ListRSSItemsActivity.this, ListRSSItemsActivity2.class);
                overridePendingTransition(0, 0);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("Activity", "value");
                overridePendingTransition(0, 0);
                startActivity(i);
                // Finishing removes this screen so the MTA feed replaces it instead of stacking
                // above it; the no-animation flag and the overridePendingTransition(0, 0) calls
                // suppress the switch animation.
                ListRSSItemsActivity.this.finish();
            }
        });

        // Get listview
        lv = getListView();
        // on selecting single News Item from the list
        // launch the WEBVIEW to ssee more data on the item selected.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // getting url value
                TextView pageUrlView = (TextView) view.findViewById(R.id.page_urlw);
                // The link is read back from the row's page_urlw view, which getView filled from
                // the item's link field, so that view must stay in the row layout.
                String pageUrl = pageUrlView.getText().toString();
                // Starting web page activity
                Intent intent = new Intent(ListRSSItemsActivity.this, DisPlayWebPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("page_url", pageUrl);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);

        // Scheme colors for animation
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.white,
                android.R.color.white,
                android.R.color.white
        );

        // The spinner arrows are white on this fixed blue background.
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#1B82F2"));

        // OnRefreshListener instance for onRefresh() event.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh items
                        lv.invalidateViews();
                        // The task appends to rssItemList, so a new list keeps a refresh from
                        // duplicating every item, and the shown adapter's list from changing off
                        // the UI thread.
                        rssItemList = new ArrayList<HashMap<String, String>>();
                        // Each pull starts a new task with its own progress dialog.
                        new loadRSSFeedItems().execute("");

                        // dismiss the progressbar after sometime
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The swipe spinner stops after a fixed 1000 ms whether or not the
                                // load has finished; the non-cancelable progress dialog covers the
                                // load itself.
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }, 1000);
                    }
                }
        );
    }


    //  LOADING RSS Feed Items
    class loadRSSFeedItems extends AsyncTask<String, String, String> {
        // Show Progress bar before parsing RSS feed
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Not cancelable, so the user cannot dismiss it and the list stays blocked until
            // onPostExecute runs.
            pDialog = new ProgressDialog(ListRSSItemsActivity.this);
            pDialog.setMessage("Loading service alert...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        // Parsing feed Items
        protected String doInBackground(final String... args) {
            String rss_feed = args[0];
            String rss_url = "https://twitrss.me/mobile_twitter_to_rss/?user=NYCTBus";
            // The network fetch runs here on the worker thread, and the loop below converts each
            // returned item into a map.
            rssItems = rssParser.getRSSFeedItems(rss_url);
            for (RSSItem item : rssItems) {
                // creating new HashMap
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(TAG_LINK, item.getLink());
                map.put(TAG_TITLE, item.getTitle());
                map.put(TAG_PUB_DATE, item.getPubdate());
                map.put(TAG_DESRIPTION, item.getDescription());
                map.put(TAG_LOGO, "  " + rss_feed);
                // Items are appended rather than replacing earlier ones, which is why onRefresh
                // installs a new rssItemList before rerunning the task.
                rssItemList.add(map);
            }
            /**
             * Updating parsed Items into ListView
             * */
            runOnUiThread(new Runnable() {
                // setListAdapter touches views, so it runs on the UI thread; because getView is
                // overridden below, each row is filled by that method rather than by the from and
                // to arrays given here.
                public void run() {
                    /**
                     * Updating parsed Items into ListView
                     * */
                    MySimpleAdapter adapter = new MySimpleAdapter(
                            ListRSSItemsActivity.this,
                            rssItemList,
                            R.layout.world_rss_item_list_row,
                            new String[]{TAG_LINK, TAG_TITLE, TAG_PUB_DATE, TAG_DESRIPTION, TAG_LOGO, TAG_IMAGE},
                            new int[]{R.id.page_urlw, R.id.titlew, R.id.pub_datew, R.id.linkw,
                                    R.id.logow}
                    );
                    // updating listview
                    setListAdapter(adapter);
                }
            });

            // The result is unused; onPostExecute only dismisses the dialog.
            return null;
        }

        // dismiss the dialog after getting all News items
        protected void onPostExecute(String args) {
            // dismiss the dialog after getting all RSS items
            pDialog.dismiss();
        }

    }

    /**
     * Turns an RSS pubDate into a relative age in whole minutes, hours or days. It uses the same
     * English date pattern for now and for the item, so both are compared at whole-second
     * precision.
     */
    private String getTimeDiff(String _pubDate) {
        String datePattern = "EEE, d MMM yyyy HH:mm:ss z";
        Date currentDate = new Date();

        // pubDate day and month names are English, so the pattern parses with Locale.US.
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.US);
        String currentDateString = sdf.format(currentDate);

        Date currentDate2 = null;
        try {
            // Formatting and reparsing now drops its milliseconds, matching the seconds-only
            // precision of a parsed pubDate.
            currentDate2 = sdf.parse(currentDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long currentDateMili = currentDate2.getTime();

        long pubDateMili;
        try {
            pubDateMili = sdf.parse(_pubDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable pubDate counts as the epoch, so the result becomes the number of days
            // since 1970.
            pubDateMili = 0L;
        }

        final long diff = currentDateMili - pubDateMili;
        final long hours = diff / 1000 / 60 / 60;
        // Example: a pubDate 45 minutes old gives diff 2,700,000 ms and hours 0, so this branch
        // returns "45 minutes ago"; a pubDate in the future also lands here, where Math.abs keeps
        // the printed count positive.
        if (hours < 1) {
            final long minutes = diff / (60 * 1000) % 60;
            return Math.abs((int) minutes) + " minutes ago";
        } else if (hours > 24) {
            // Example: 30 hours old gives hours 30, so this returns diff / 86,400,000 truncated,
            // "1 days ago"; exactly 24 hours is not above 24 and falls through to "24 hours ago".
            return Math.abs((int) (diff / (24 * 60 * 60 * 1000))) + " days ago";

        }
        // Example: 3 h 20 min old gives diff 12,000,000 ms and hours 3, so the result is "3 hours
        // ago" and the remaining minutes are dropped.
        return Math.abs((int) hours) + " hours ago";
    }

    /**
     * Maps a title to a display label by case-sensitive substring checks in the order written. The
     * first match wins, so text containing two of the substrings gets the earlier label, and text
     * containing none returns null.
     */
    private String processTitleText(String _titleText) {
        if (_titleText.contains("nbc") == true) {
            return "NBC News";
        } else if (_titleText.contains("nydaily") == true) {
            return "NY Daily News";
        } else if (_titleText.contains("cbs") == true) {
            return "CBS News Local";
        } else if (_titleText.contains("abc7ny") == true) {
            return "ABC7NY";
        } else if (_titleText.contains("nypost") == true) {
            return "New York Post";
        } else if (_titleText.contains("dnainfo") == true) {
            return "DNA Info News";
        } else if (_titleText.contains("ny1") == true) {
            return "NY1 News";
        } else if (_titleText.contains("nytimes") == true) {
            return "NY Times";
        }
        else if (_titleText.contains("nymag") == true) {
            return "NY Mag";
        }
        else if (_titleText.contains("observer") == true) {
            return "Observer";
        }
        else if (_titleText.contains("newsday") == true) {
            return "Newsday";
        }
        else if (_titleText.contains("pix11") == true) {
            return "Pix11 News";
        }

        return null;
    }
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPause() {
        adView.pause();
        // Called again here so that leaving this screen also runs without a transition animation.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        // Dismissing a still-showing dialog here keeps its window from outliving the activity;
        // pDialog is null only if no task has started.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Binds each map in rssItemList to a row by hand instead of through SimpleAdapter's from/to
     * mapping.
     */
    public class MySimpleAdapter extends SimpleAdapter {
        private Context mContext;
        public LayoutInflater inflater = null;

        public MySimpleAdapter(Context context, List<? extends Map<String, String>> data,
                               int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
            mContext = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // A recycled row is reused; a new one is inflated without a parent, so layout params
            // from the list are not applied at inflate time.
            if (convertView == null)
                vi = inflater.inflate(R.layout.world_rss_item_list_row, null);
            // getItem returns the map stored at that position, which is a HashMap because
            // loadRSSFeedItems creates each item as one.
            HashMap<String, String> data = (HashMap<String, String>) getItem(position);

            final TextView tvPageUrl = ((TextView) vi.findViewById(R.id.page_urlw));
            // Concatenating with "" shows a missing field as the text "null" instead of passing
            // null to setText.
            tvPageUrl.setText("" + data.get(TAG_LINK));
            final TextView tvTitle = ((TextView) vi.findViewById(R.id.titlew));
            tvTitle.setText(""+data.get(TAG_TITLE));
            final TextView pub_date = ((TextView) vi.findViewById(R.id.pub_datew));
            pub_date.setText("" + data.get(TAG_PUB_DATE));
            final TextView description = ((TextView) vi.findViewById(R.id.linkw));
            description.setText("" + data.get(TAG_DESRIPTION));
            final Button logo = ((Button) vi.findViewById(R.id.logow));
            // The button shows the stored logo text, a line break, then the relative age, which is
            // recomputed from the pubDate each time the row is bound.
            logo.setText(  data.get(TAG_LOGO) + "\n  "+ getTimeDiff(data.get(TAG_PUB_DATE)));

            return vi;
        }


    }

}
