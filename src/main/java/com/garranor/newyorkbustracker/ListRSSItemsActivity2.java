/*
 * Shows a list of news items read from one fixed feed address. The screen also has a banner ad,
 * two tab buttons, pull-to-refresh, and a row tap that opens the item's link in
 * DisPlayWebPageActivity. onCreate starts loadRSSFeedItems, which shows a blocking progress dialog
 * and parses the feed on a background thread into one HashMap per item in rssItemList. It then
 * binds that list to a MySimpleAdapter on the UI thread and dismisses the dialog. getView fills
 * each row from those maps and adds a relative age from getTimeDiff. A refresh swaps in a new
 * rssItemList and runs the task again.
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

public class ListRSSItemsActivity2 extends ListActivity {

    // RSS item tags
    private static String TAG_TITLE = "title";
    /**
     * These keys name the entries of each row map built in doInBackground and are read back by
     * getView, so a key must stay the same on both sides.
     */
    private static String TAG_DESRIPTION = "description";
    private static String TAG_LINK = "link";
    private static String TAG_PUB_DATE = "pubDate";
    private static String TAG_LOGO = "logo";
    private static String TAG_IMAGE = "image";
    /**
     * Passed to the banner in onCreate before its first ad request.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Progress Dialog
    private ProgressDialog pDialog;


    // RSS parser object
    RSSParser rssParser = new RSSParser();

    // Parsed RSS items shown in the list
    ArrayList<HashMap<String, String>> rssItemList = new ArrayList<HashMap<String, String>>();
    private AdView adView;

    // RSS feed
    RSSFeed rssFeed;
    /**
     * Replaced with the parser's result on each run of doInBackground; the list on screen is built
     * from rssItemList, not from this field.
     */
    List<RSSItem> rssItems = new ArrayList<RSSItem>();
    SharedPreferences db;
    String newsType;
    SharedPreferences.Editor channelDB;
    ListView lv;
    TextView tvTitle;
    SwipeRefreshLayout mSwipeRefreshLayout;
    String rss_link;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first, because every findViewById below looks up views from
        // this layout.
        setContentView(R.layout.world_rss_item_list);

        // Create the adView.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        // The banner is built in code and added to the adsLayout container, so the layout must
        // contain that LinearLayout.
        adsLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The argument becomes rssFeed_url in doInBackground, which uses it only for the logo
        // text; the feed address itself is fixed there.
        new loadRSSFeedItems().execute("");



        Button serviceButton = (Button) findViewById(R.id.serviceButton);
        serviceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Switches to the other list screen. CLEAR_TOP reuses an instance lower in the
                // stack, and the no-animation flag plus overridePendingTransition suppress the
                // transition. finish removes this screen so the two do not pile up.
                Intent intent = new Intent(ListRSSItemsActivity2.this, ListRSSItemsActivity.class);
                overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Activity", "value");
                overridePendingTransition(0, 0);
                startActivity(intent);
                finish();

            }
        });
        // Grey on white here against white on blue for mtaButton sets the two buttons apart;
        // mtaButton's listener is empty, so tapping it stays on this screen.
        serviceButton.setTextColor(Color.parseColor("#808080"));
        serviceButton.setBackgroundColor(Color.parseColor("#FFFFFF"));


        Button mtaButton = (Button) findViewById(R.id.mtaButton);
        mtaButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

            }
        });
        mtaButton.setTextColor(Color.parseColor("#FFFFFF"));
        mtaButton.setBackgroundColor(Color.parseColor("#0094FF"));

        lv = getListView();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View selectedView,
                                    int position, long id) {

                // The link is read back from the row's page_urlw view, which getView fills with
                // the item's link, so that view must stay in the row layout.
                String pageUrl = ((TextView) selectedView
                        .findViewById(R.id.page_urlw)).getText().toString();

                Intent i = new Intent(ListRSSItemsActivity2.this, DisPlayWebPageActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i.putExtra("page_url", pageUrl);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        // Set the color scheme of the SwipeRefreshLayout by providing 3 color resource ids
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.white,
                android.R.color.white,
                android.R.color.white);


        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#1B82F2"));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lv.invalidateViews();
                // doInBackground appends to rssItemList, so a new list keeps a refresh from listing
                // every item twice, and the shown adapter's list from changing off the UI thread.
                rssItemList = new ArrayList<HashMap<String, String>>();

                new loadRSSFeedItems().execute("");


                // The spinner is hidden after a fixed 1000 ms, not when loading ends; the progress
                // dialog from onPreExecute covers the actual load.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mSwipeRefreshLayout.setRefreshing(false);

                    }
                }, 1000); // Delay in millis

            }
        });


    }

    /**
     * Turns an RSS pubDate into text such as "5 minutes ago", "3 hours ago" or "2 days ago".
     * The day and month names are English, so SimpleDateFormat parses with Locale.US.
     */
    private String getTimeDiff(String postdate) {
        String timeTosend = "";
        Date currentDateTime = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
        // Formatting now and parsing it back drops the milliseconds, so both times go through the
        // same pattern at whole-second precision.
        String cDate = simpleDateFormat.format(currentDateTime);

        Date date1 = null;
        long postTime;
        try {
            date1 = simpleDateFormat.parse(cDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long currentTime = date1.getTime();
        try {
            // An unparseable pubDate sets postTime to 0, so the difference becomes the whole time
            // since the epoch and falls in the days branch.
            postTime = simpleDateFormat.parse(postdate).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            postTime = 0L;
        }
        long difference = currentTime - postTime;

        long seconds = difference / 1000;

        // Example: a post 5 minutes old gives a difference of 300000 ms, seconds 300 and hours 0,
        // so the minutes branch yields (300000 / 60000) % 60 = 5, "5 minutes ago".
        int hours = (int) (seconds / 60 / 60);


        if (hours < 1) {
            hours = (int) ((difference / (1000 * 60)) % 60);
            // A pubDate later than now gives a negative difference, which also lands in this
            // branch; Math.abs drops the sign.
            timeTosend = Math.abs(hours) + " minutes ago";
        } else if (hours > 24) {
            // Only more than 24 whole hours count as days, so 24 hours still reads "24 hours ago";
            // 50 hours is 180000000 ms, and 180000000 / 86400000 = 2 gives "2 days ago".
            hours = (int) (difference / (1000L * 60 * 60 * 24));
            timeTosend = Math.abs(hours) + " days ago";
        } else {
            timeTosend = Math.abs(hours) + " hours ago";
        }


        return timeTosend;
    }

    private void showToast(String msg) {

        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Pauses the banner before the superclass call; overridePendingTransition keeps the exit from
     * this screen unanimated.
     */
    public void onPause() {
        adView.pause();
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
        // A load may still be running when the activity is destroyed, so the dialog is closed here
        // as well as in onPostExecute.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Background Async Task to get RSS feed items from URL
     * */
    class loadRSSFeedItems extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each run creates a new dialog and stores it in pDialog, which onPostExecute and
            // onDestroy dismiss; because it is not cancelable, the user waits for the load to end.
            pDialog = new ProgressDialog(ListRSSItemsActivity2.this);

            pDialog.setMessage("Loading MTA News...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

            pDialog.show();
        }

        /**
         * getting RSS feeds
         * */
        protected String doInBackground(String... rssFeed_urls) {
            String rssFeed_url = rssFeed_urls[0];

            String logoupdated = "  " + rssFeed_url;

            // The address is fixed, so every load and refresh reads the same feed, and the parsed
            // list replaces rssItems.
            rssItems = rssParser.getRSSFeedItems("https://twitrss.me/mobile_twitter_to_rss/?user=mta");

            for (RSSItem rssItem : rssItems) {
                // creating new HashMap
                HashMap<String, String> map = new HashMap<String, String>();

                // adding each child node to HashMap key => value
                map.put(TAG_LINK, rssItem.getLink());
                map.put(TAG_TITLE, rssItem.getTitle());
                map.put(TAG_PUB_DATE, rssItem.getPubdate());
                map.put(TAG_DESRIPTION, rssItem.getDescription());
                // The same logo text is stored in every row map.
                map.put(TAG_LOGO, logoupdated);


                // adding HashList to ArrayList
                rssItemList.add(map);
            }

            // updating UI from Background Thread
            runOnUiThread(new Runnable() {
                // The adapter must be set on the UI thread; it is built after every item has been
                // added, so it sees this run's full list.
                @Override
                public void run() {

                    /**
                     * Updating parsed RSS data into ListView
                     * */
                    MySimpleAdapter adapter = new MySimpleAdapter(
                            ListRSSItemsActivity2.this, rssItemList,
                            R.layout.world_rss_item_list_row, new String[]{TAG_LINK, TAG_TITLE,
                            TAG_PUB_DATE, TAG_DESRIPTION, TAG_LOGO, TAG_IMAGE},
                            new int[]{R.id.page_urlw, R.id.titlew,
                                    R.id.pub_datew, R.id.linkw, R.id.logow});
                    // updating list adapter
                    setListAdapter(adapter);

                }
            });

            // onPostExecute ignores this result and only dismisses the dialog.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String args) {

            // dismiss the dialog after loading the feed
            pDialog.dismiss();
        }

    }

    /* Adapter class extended with SimpleAdapter and overriden the getView method to
    show the relative post time below the logo text */
    public class MySimpleAdapter extends SimpleAdapter {

        public LayoutInflater inflater =null;
        private Context mContext;

        /**
         * Keeps the context and a LayoutInflater for getView; the from and to arrays go to the
         * superclass, but getView sets each field itself without calling it.
         */
        public MySimpleAdapter(Context context, List<? extends Map<String, String>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
            this.mContext = context;
            inflater = (LayoutInflater)  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused, and only a missing one is inflated, with no parent so it
            // is not attached here.
            if(view == null) {

                view = inflater.inflate(R.layout.world_rss_item_list_row, null);
            }
            // The item is the map from rssItemList at this position. The logo view gets the logo
            // text, a line break and the age from getTimeDiff, so getTimeDiff runs for every row
            // each time it is drawn.
            Map map = (Map) getItem(position);


                ((TextView) view.findViewById(R.id.logow)).setText(map.get(TAG_LOGO) + "\n " + " " + getTimeDiff((String) map.get(TAG_PUB_DATE)));

            ((TextView) view.findViewById(R.id.page_urlw)).setText(""+ map.get(TAG_LINK) );
            ((TextView) view.findViewById(R.id.titlew)).setText(""+ map.get(TAG_TITLE) );
            ((TextView) view.findViewById(R.id.pub_datew)).setText(""+ map.get(TAG_PUB_DATE) );
            ((TextView) view.findViewById(R.id.linkw)).setText(""+ map.get(TAG_DESRIPTION) );

            return view;
        }

    }
}
