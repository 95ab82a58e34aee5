/*
 * Fragment for one news tab that fetches an RSS feed, keeps up to its first eleven items and shows
 * them in a swipe-to-refresh list that opens ReadNewsActivity on tap. onCreateView wires the list,
 * the refresh gesture and a banner ad, then starts a LoadFeed task. LoadFeed downloads and parses
 * in doInBackground into a private list, and onPostExecute merges that into mFeedList on the main
 * thread and notifies the adapter. taskRunning spans onPreExecute to onPostExecute and blocks a
 * second load meanwhile.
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
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class Premier extends Fragment {
    /**
     * Read and written only on the main thread: by the refresh callback, onPreExecute and
     * onPostExecute.
     */
    private boolean taskRunning = false;
    private RecyclerView mRecyclerView;
    RssFeedListAdapter mAdapter;
    RSSFeed myRssFeed;
    /**
     * Shared by reference with mAdapter, so changes here need a notify call before the rows
     * update.
     */
    private List<RSSItem> mFeedList;
    private SwipeRefreshLayout mSwipeLayout;
    View view;
    private ProgressBar mProgressBar;
    private int NATIVE_EXPRESS_AD_WIDTH;
    public static final int ITEMS_PER_AD = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view  = inflater.inflate(R.layout.tab_premier, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mFeedList = new ArrayList<>();
        mAdapter = new RssFeedListAdapter(getActivity(), mFeedList);
        mAdapter.setOnItemClickListener(new RssFeedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RSSItem rssFeedModel, int position) {
                ReadNewsActivity.navigate((AppCompatActivity)getActivity(), view, rssFeedModel);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mSwipeLayout = view.findViewById(R.id.swiperefresh);
        mSwipeLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!taskRunning) {
                    // Removal is announced and the list emptied first, so the reload replaces the
                    // rows rather than adding to them.
                    mAdapter.notifyItemRangeRemoved(0, mFeedList.size());
                    mFeedList.clear();
                    new LoadFeed().execute();
                }
            }
        });
        // The initial load runs each time the view is created, unless an earlier load has not
        // finished yet.
        if (!taskRunning) {
            new LoadFeed().execute();
        }
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }

    /**
     * Each load needs a new instance, since an AsyncTask cannot be executed twice.
     */
    private class LoadFeed extends AsyncTask<Void, Void, Void> {
        // Filled off the main thread; the adapter's list takes it over in onPostExecute.
        private final List<RSSItem> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            mSwipeLayout.setRefreshing(true);
            taskRunning = true;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                RSSHandler rssHandler;
                URL rssUrl = new URL("http://feeds.bbci.co.uk/sport/football/rss.xml?edition=uk");
                SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
                SAXParser saxParser = saxParserFactory.newSAXParser();
                XMLReader xmlReader = saxParser.getXMLReader();
                // The feed comes from the network, so external entities are not resolved
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                rssHandler = new RSSHandler();
                xmlReader.setContentHandler(rssHandler);
                try (InputStream stream = rssUrl.openStream()) {
                    InputSource inputSource = new InputSource(stream);
                    xmlReader.parse(inputSource);
                }
                myRssFeed = rssHandler.getFeed();
                // The bound i <= 10 lets through up to eleven items (i = 0..10); a feed of 4 items
                // stops at 4. add(i, …) appends because i matches loaded's current size.
                for (int i = 0; i <= 10 && i < myRssFeed.getList().size(); i++) {
                    loaded.add(i, myRssFeed.getItem(i));
                }
            } catch (ParserConfigurationException | SAXException | IOException e) {
                e.printStackTrace();

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mFeedList.addAll(loaded);
            // Triggered by any empty result, including a feed that parsed fine but held no items.
            if (mFeedList.isEmpty()) {
                Toast.makeText(view.getContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
            }
            mAdapter.notifyDataSetChanged();
            // The adapter is attached only after a load completes.
            mRecyclerView.setAdapter(mAdapter);
            mSwipeLayout.setRefreshing(false);
            // Reset last so that a later swipe is allowed to start a new load.
            taskRunning = false;

        }
    }
}
