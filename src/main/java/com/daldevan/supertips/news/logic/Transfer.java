/*
 * Shows a swipe-to-refresh list of items from one fixed RSS feed, with a banner ad below it.
 * onCreateView builds the RecyclerView and adapter over mFeedList and starts a LoadFeed task
 * unless one is already running. LoadFeed parses the feed off the main thread into its own list,
 * then on the main thread appends that list to mFeedList, refreshes and attaches the adapter, and
 * wires item clicks to ReadNewsActivity. The taskRunning flag is shared between the swipe handler
 * and the task, so only one load runs at a time.
 */
package com.daldevan.supertips.news.logic;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.daldevan.supertips.R;
import com.daldevan.supertips.ReadNewsActivity;
import com.daldevan.supertips.news.RSSFeed;
import com.daldevan.supertips.news.RSSHandler;
import com.daldevan.supertips.news.RSSItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class Transfer extends Fragment {

    public static final int ITEMS_PER_AD = 4;
    View view;
    /**
     * Written by the background thread in doInBackground; it holds the most recently parsed feed.
     */
    RSSFeed myRssFeed;
    /**
     * Set to true in onPreExecute and to false in onPostExecute, both on the main thread, so a
     * swipe during a load starts no second task.
     */
    private boolean taskRunning = false;
    RssFeedListAdapter mAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private ProgressBar mProgressBar;
    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<RSSItem> mFeedList;
    private RecyclerView mRecyclerView;
    private int NATIVE_EXPRESS_AD_WIDTH;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_transfer, container, false);
        // Gain a reference to the mRecyclerView
        mRecyclerView = view.findViewById(R.id.recyclerView);


        mFeedList = new ArrayList<>();
        // The adapter is not attached to the RecyclerView here; the first onPostExecute attaches
        // it.
        mAdapter = new RssFeedListAdapter(getActivity(), mFeedList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // Set up the swipe mSwipeLayout.
        mSwipeLayout = view.findViewById(R.id.swiperefresh);
        mSwipeLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                                              @Override
                                              public void onRefresh() {
                                                  if (!taskRunning) {
                                                      // The removal must be announced before clear(),
                                                      // because afterwards size() is 0. With 11 items
                                                      // shown, positions 0 to 10 are reported removed.
                                                      mAdapter.notifyItemRangeRemoved(0, mFeedList.size());
                                                      mFeedList.clear();
                                                      new LoadFeed().execute();
                                                  }
                                              }
                                          }
        );

        // If the view is recreated while a task runs, no new load starts. The running task reads
        // mFeedList and mAdapter when onPostExecute runs, so it fills the ones created above.
        if (!taskRunning) {

            new LoadFeed().execute();

        }
        // Retrieve the AdView and load AdRequests asynchronously.

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    private class LoadFeed extends AsyncTask<Void, Void, Void> {
        // Filled off the main thread; the adapter's list takes it over in onPostExecute.
        private final List<RSSItem> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Start refreshing
            mSwipeLayout.setRefreshing(true);
            // execute() runs onPreExecute synchronously on the main thread, so the flag is set
            // before doInBackground starts.
            taskRunning = true;

        }

        /**
         * Reads up to eleven items of the parsed feed into loaded; on any failure it stays empty.
         */
        @Override
        protected Void doInBackground(Void... params) {


            try {
                URL url = new URL("http://www.dailymail.co.uk/sport/transfernews/index.rss");

                SAXParserFactory saxPF = SAXParserFactory.newInstance();
                SAXParser saxP = saxPF.newSAXParser();
                XMLReader xmlR = saxP.getXMLReader();
                RSSHandler rssH = new RSSHandler();

                xmlR.setContentHandler(rssH);
                // Ignore external entities declared by the feed
                xmlR.setEntityResolver(new EntityResolver() {
                    @Override
                    public InputSource resolveEntity(String publicId, String systemId) {
                        // Each external entity expands to empty content instead of being fetched.
                        return new InputSource(new StringReader(""));
                    }
                });

                // try-with-resources closes the connection stream even when parse throws.
                try (InputStream stream = url.openStream()) {
                    InputSource is = new InputSource(stream);

                    xmlR.parse(is);
                }
                //assign the feed to the variable
                myRssFeed = rssH.getFeed();


                System.out.println("Total Items: " + myRssFeed.getList().size());
                // Up to eleven items, indexes 0 to 10, are added at positions 0 to 10, so after a
                // refresh the list keeps feed order.
                for (int i = 0; i <= 10 && i < myRssFeed.getList().size(); i++) {

                    //Display items here
                    loaded.add(i,myRssFeed.getItem(i));
                    System.out.println("new item: " + myRssFeed.getItem(i).getThumburl());
                }
            } catch (MalformedURLException e) {

                // Every caught failure happens before the copy loop, so loaded stays empty and
                // onPostExecute shows the load-failed toast.
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // After the network request has completed, stop the refresh
            // indicator and show the loaded items.
            mSwipeLayout.setRefreshing(false);

            // Cleared before the list work below, so a later swipe can start a new load.
            taskRunning = false;

            // On a refresh the list was cleared first, so it now holds only the new items; on the
            // first load it was empty.
            mFeedList.addAll(loaded);
            // The check is on the shared list, so it fires whenever nothing at all is shown after
            // the load.
            if (mFeedList.isEmpty()) {
                Toast.makeText(view.getContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
            }
            mAdapter.notifyDataSetChanged();

            System.out.println("new item: " + mAdapter.getItemCount());
            // Attaching on every completion is harmless; the first completion is what connects the
            // adapter to the view.
            mRecyclerView.setAdapter(mAdapter);

            //set click ItemClickListener

            mAdapter.setOnItemClickListener(new RssFeedListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RSSItem news, int position) {
                    // The host activity must be an AppCompatActivity, or this cast throws.
                    ReadNewsActivity.navigate((AppCompatActivity) getActivity(), view, news);
                }
            });
        }

    }
}
