/*
 * Shows a list of BetItem rows built from the "FHistory" sheet, through HistoryListAdapter. On
 * creation it parses the object cached in NetCallHolder, or fetches the sheet through Volley when
 * no object is cached. A pull to refresh clears the rows and fetches again. Both paths read twelve
 * fields per entry, turn the league icon name into a drawable id with getImage, and append rows to
 * a list that the adapter holds by reference. A taskRunning flag, raised when a reload starts and
 * dropped in either Volley callback, blocks overlapping refreshes.
 */
package com.daldevan.supertips.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.daldevan.supertips.R;
import com.daldevan.supertips.adapter.HistoryListAdapter;
import com.daldevan.supertips.appconfig.AppConfig;
import com.daldevan.supertips.appconfig.AppController;
import com.daldevan.supertips.model.BetItem;
import com.daldevan.supertips.model.NetCallHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fhistory extends Fragment {

    private View view;
    private JSONObject mJsonObject;
    private JSONArray mJsonArray;
    /**
     * Typed as the general RecyclerView.Adapter; only the notify methods are called on it here.
     */
    RecyclerView.Adapter adapter;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    /**
     * Held by reference by HistoryListAdapter, so rows are cleared and appended in place.
     */
    private List<BetItem> mRecyclerViewItems = new ArrayList<>();
    /**
     * True from onPreExecute until a Volley callback runs; swipes are ignored while it is set.
     */
    private boolean taskRunning =false;
    private ProgressBar mprogressbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       view= inflater.inflate(R.layout.fragmnet_bet_history,container,false);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);
        mSwipeLayout = view.findViewById(R.id.swiperefresh);
        mSwipeLayout.setColorSchemeResources(R.color.colorAccent);

        // The list outlives a destroyed view, so a recreated view starts from an empty one.
        mRecyclerViewItems.clear();
        adapter = new HistoryListAdapter(getActivity(), mRecyclerViewItems);

        mSwipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (!taskRunning){
                            // The removal notice needs the old size, so it is sent before
                            // clearing.
                            adapter.notifyItemRangeRemoved(0, mRecyclerViewItems.size());
                            mRecyclerViewItems.clear();
                            new ReloadHistory().execute();

                        }
                    }
                }
        );

        mJsonObject = NetCallHolder.getHistoryBetObject();
        // A missing cached object triggers a network load straight away, so the first screen is
        // not left empty as it is on the combo screens.
        if (mJsonObject != null) {
            LoadHistoryBets();
        }else {
            new ReloadHistory().execute();
        }

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }


    /**
     * Parses the cached object's "FHistory" array; an object without that array throws, and the
     * list stays empty with no adapter attached.
     */
    private void LoadHistoryBets() {
         try {
            mJsonArray = mJsonObject.getJSONArray("FHistory");

            for (int i = 0; i < mJsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = mJsonArray.getJSONObject(i);
                    String league = jsonObject.getString("leagueName");
                    String mLeagueIcon = jsonObject.getString("leagueIcon");
                    String home = jsonObject.getString("homeTeam");
                    String mHomeIcon = jsonObject.getString("homeTeamIcon");
                    String mTime = jsonObject.getString("time");
                    String away = jsonObject.getString("awayTeam");
                    // This key is "AwayTeamIcon" with a capital A, unlike "homeTeamIcon"; a row
                    // without that exact key is skipped.
                    String mAwayIcon = jsonObject.getString("AwayTeamIcon");
                    String betType = jsonObject.getString("betType");
                    String mPick = jsonObject.getString("betPick");
                    // betOdd is read as a double and kept as text, so 1.5 stays "1.5" and 2
                    // becomes "2.0".
                    String mBetOdd = String.valueOf(jsonObject.getDouble("betOdd"));
                    String mBetDate = jsonObject.getString("betDate");
                    String outcome = jsonObject.getString("outcome");

                    // Only the league icon becomes a drawable id; the home and away icon values
                    // are passed on as raw strings.
                    BetItem betItem = new BetItem(league, getImage(mLeagueIcon), home, mHomeIcon, mTime, away, mAwayIcon, betType, mPick, mBetOdd, mBetDate, outcome);

                    mRecyclerViewItems.add(betItem);

                } catch (JSONException e) {
                    // A row missing any key, or with a non-numeric betOdd, is dropped while the
                    // rest still load.
                    e.printStackTrace();

                }
            }

            adapter.notifyDataSetChanged();
            // The adapter is attached only after a successful parse here or in onResponse.
            mRecyclerView.setAdapter(adapter);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();

        }
    }

    /**
     * Looks up a drawable by name in this app's package, so an icon name like "ic_ball" resolves
     * to R.drawable.ic_ball.
     */
    private int getImage(String imageName) {

        int drawableResourceId;
          try {
            // getIdentifier returns 0 when no drawable has that name, so an unknown icon name
            // yields 0, not the ic_ball fallback.
            drawableResourceId = getContext().getResources().getIdentifier(imageName, "drawable", getContext().getPackageName());
          } catch (NullPointerException e) {
              // Reached only when getContext() is null, that is, when the fragment is not attached
              // to a context.
              drawableResourceId = R.drawable.ic_ball;
              e.printStackTrace();
          }

        return drawableResourceId;

    }

    /**
     * Queues one Volley request for the "FHistory" sheet; the callbacks, not the task, parse the
     * reply and fill the list.
     */
    private class ReloadHistory extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            taskRunning = true;
            mSwipeLayout.setRefreshing(true);
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {


            // BASE_URL ends in "sheet=", so this request URL ends "&sheet=FHistory".
            StringRequest stringRequest = new StringRequest(AppConfig.BASE_URL + "FHistory",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String result) {
                            // Lowered before parsing, so even a reply that cannot be parsed lets
                            // the next swipe reload.
                            taskRunning = false;

                            try{
                                JSONObject jsonObject = new JSONObject(result);
                                mJsonArray = jsonObject.getJSONArray("FHistory");

                                for(int i =0; i< mJsonArray .length(); i++){

                                    try{
                                        JSONObject object = mJsonArray.getJSONObject(i);
                                        String league = object.getString("leagueName");
                                        String mLeagueIcon = object.getString("leagueIcon");
                                        String home = object.getString("homeTeam");
                                        String mHomeIcon = object.getString("homeTeamIcon");
                                        String mTime = object.getString("time");
                                        String away = object.getString("awayTeam");
                                        String mAwayIcon = object.getString("AwayTeamIcon");
                                        String betType =object.getString("betType");
                                        String mPick = object.getString("betPick");
                                        String mBetOdd = String.valueOf(object.getDouble("betOdd"));
                                        String mBetDate = object.getString("betDate");
                                        String outcome = object.getString("outcome");

                                        // Builds each row the same way as LoadHistoryBets,
                                        // including the drawable lookup for the league icon.
                                        BetItem item = new BetItem(league, getImage(mLeagueIcon),home,mHomeIcon,mTime,away,mAwayIcon,betType,mPick,mBetOdd,mBetDate,outcome);


                                        mRecyclerViewItems.add(item);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                adapter.notifyDataSetChanged();
                                mRecyclerView.setAdapter(adapter);
                                mSwipeLayout.setRefreshing(false);

                            } catch (JSONException e) {
                                // A response that is not JSON, or that lacks the "FHistory" array,
                                // adds nothing and stops the spinner.
                                e.printStackTrace();
                                mSwipeLayout.setRefreshing(false);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    taskRunning = false;
                    mSwipeLayout.setRefreshing(false);
                    // On failure the list stays empty and the load_failed message is shown, using
                    // the inflated view's context.
                    Toast.makeText(view.getContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
                }
            });
            // Volley runs the request on its own threads and delivers both callbacks on the main
            // thread; doInBackground returns null immediately.
            AppController.getInstance().addToRequestQueue(stringRequest);
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
