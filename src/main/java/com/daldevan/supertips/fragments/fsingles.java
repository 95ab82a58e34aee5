/*
 * Shows the single-bet tips in a scrolling list with pull-to-refresh. When the view is created, it
 * builds the list from the JSON object cached in NetCallHolder if there is one, and otherwise
 * requests the "Leo" endpoint through the Volley queue held by AppController. Both paths read the
 * "Leo" array, turn each entry into a BetItem, append it to mbetItems, attach the adapter and stop
 * the spinner. ReloadBets only queues the request: its background step returns at once, and the
 * parsing and UI updates run in the Volley callbacks. Tapping a row opens MatchInfoActivity for
 * that item.
 */
package com.daldevan.supertips.fragments;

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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.daldevan.supertips.MatchInfoActivity;
import com.daldevan.supertips.R;
import com.daldevan.supertips.adapter.SuperSinglesListAdapter;
import com.daldevan.supertips.appconfig.AppConfig;
import com.daldevan.supertips.appconfig.AppController;
import com.daldevan.supertips.model.BetItem;
import com.daldevan.supertips.model.NetCallHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fsingles extends Fragment
{
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Built anew in each onCreateView over mbetItems; both loaders add to that list and then call
     * notifyDataSetChanged.
     */
    SuperSinglesListAdapter mAdapter;
    /**
     * The cached object read in onCreateView; loadBets parses it, and null means no cache, which
     * sends the fragment to the network.
     */
    JSONObject mJsonObject;
    /**
     * Holds the "Leo" array from the latest parse; each load overwrites it.
     */
    private JSONArray mJsonArray;
    private View view;
    private ProgressBar progressbar;

    private RecyclerView recyclerView;
    /**
     * The one list filled by both loading paths and emptied by the refresh handler.
     */
    private final List<BetItem> mbetItems = new ArrayList<>();
    /**
     * Set in onPreExecute and cleared when the request's response or error arrives, so a swipe
     * starts no second reload while one is still waiting.
     */
    private boolean taskRunning = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragmnet_single_bet, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The list outlives a destroyed view, so a recreated view starts from an empty one.
        mbetItems.clear();
        mAdapter = new SuperSinglesListAdapter(getContext(),mbetItems);
        mSwipeLayout = view.findViewById(R.id.swiperefresh);
        mSwipeLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A swipe while a load is pending is ignored; that load's callbacks turn off the
                // spinner the swipe showed.
                if (taskRunning == false)
                {
                    // The count must be read before the clear below, or it would be 0; for
                    // example, with 12 items this notifies removal of positions 0 to 11.
                    mAdapter.notifyItemRangeRemoved(0, mbetItems.size());
                    mbetItems.clear();
                    new ReloadBets().execute();
                }
            }
        });

        // Shows the spinner at once; the end of the load turns it off.
        mSwipeLayout.setRefreshing(true);

        // With a cached object, no request is made on first display.
        mJsonObject = NetCallHolder.getSingleBetObject();
        if (mJsonObject != null)
            loadBets();
        else
            new ReloadBets().execute();

        // Loads the banner with a default ad request each time the view is created.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }


    // Builds the list from the cached object; reloads from the network if it cannot be read.
    private void loadBets()
    {
        try{
            // Throws JSONException if "Leo" is missing or is not an array; the outer catch then
            // falls back to a network reload.
            mJsonArray = mJsonObject.getJSONArray("Leo");
            for (int i = 0; i < mJsonArray.length(); i++) {
                // A missing string key drops only that entry, after printing the stack trace, and
                // the loop goes on.
                try {
                    JSONObject betObject = mJsonArray.getJSONObject(i);
                    String league_name = betObject.getString("leagueName");
                    String league_icon = betObject.getString("leagueIcon");
                    String homeTeam = betObject.getString("homeTeam");
                    String homeTeamIcon = betObject.getString("homeTeamIcon");
                    String betTime = betObject.getString("time");
                    String awayTeam = betObject.getString("awayTeam");
                    String awayTeamIcon = betObject.getString("AwayTeamIcon");
                    String betType = betObject.getString("betType");
                    String betPick = betObject.getString("betPick");
                    try{
                    // getDouble also accepts a numeric string; String.valueOf gives "1.5" for 1.5
                    // and "2.0" for 2.
                    double odds =  betObject.getDouble("betOdd");
                    String betOdd = String.valueOf(odds);
                    String betDate = betObject.getString("betDate");
                    String betResult = betObject.getString("outcome");

                    // The league icon is resolved to a drawable resource id here; the team icons
                    // stay as the strings received.
                    BetItem betItem = new BetItem(league_name, getImage(league_icon), homeTeam, homeTeamIcon, betTime, awayTeam, awayTeamIcon, betType, betPick, betOdd, betDate, betResult);
                    mbetItems.add(betItem);}catch (JSONException je){je.printStackTrace();}
                } catch (JSONException jer) {
                    jer.printStackTrace();
                }
            }
            mAdapter.notifyDataSetChanged();
            // Attaching the adapter after the loop makes the list bind to the items just added.
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new SuperSinglesListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, BetItem betItem, int position) {
                    // The cast requires the host activity to be an AppCompatActivity.
                    MatchInfoActivity.navigate((AppCompatActivity) getActivity(), view, betItem);
                }
            });
            // Runs only when parsing gets this far; on failure, the reload started in the catch
            // clears the spinner in its own callbacks.
            mSwipeLayout.setRefreshing(false);
        }catch(JSONException | NullPointerException je){je.printStackTrace(); new ReloadBets().execute();}
    }

    /**
     * getIdentifier returns 0 when the app package has no drawable with this name; the fragment
     * must be attached for getContext to be non-null.
     */
    private int getImage(String imageName) {
        return getContext().getResources().getIdentifier(imageName, "drawable", getContext().getPackageName());
    }


    /**
     * The request work happens in the Volley callbacks, not in doInBackground; taskRunning
     * brackets the time from onPreExecute to the response or error.
     */
    private class ReloadBets extends AsyncTask<String,String,String>
    {

        @Override
        protected void onPreExecute()
        {
            taskRunning = true;
            mSwipeLayout.setRefreshing(true);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings)
        {
            // The endpoint name matches the array key read from the response.
            StringRequest request = new StringRequest(AppConfig.BASE_URL+"Leo", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Cleared before parsing, so a swipe can start a new load even if parsing
                    // throws.
                    taskRunning = false;
                    try{
                        // Entries are appended to mbetItems, which the refresh handler or
                        // onCreateView has emptied before this load started.
                        JSONObject jObject = new JSONObject(response);
                        mJsonArray = jObject.getJSONArray("Leo");
                        for (int i = 0; i < mJsonArray.length(); i++) {
                            try {
                                JSONObject betObject = mJsonArray.getJSONObject(i);
                                String league_name = betObject.getString("leagueName");
                                String league_icon = betObject.getString("leagueIcon");
                                String homeTeam = betObject.getString("homeTeam");
                                String homeTeamIcon = betObject.getString("homeTeamIcon");
                                String betTime = betObject.getString("time");
                                String awayTeam = betObject.getString("awayTeam");
                                String awayTeamIcon = betObject.getString("AwayTeamIcon");
                                String betType = betObject.getString("betType");
                                String betPick = betObject.getString("betPick");
                                try{
                                    double odds =  betObject.getDouble("betOdd");
                                    String betOdd = String.valueOf(odds);
                                    String betDate = betObject.getString("betDate");
                                    String betResult = betObject.getString("outcome");

                                    BetItem betItem = new BetItem(league_name, getImage(league_icon), homeTeam, homeTeamIcon, betTime, awayTeam, awayTeamIcon, betType, betPick, betOdd, betDate, betResult);
                                    mbetItems.add(betItem);}catch (JSONException je){je.printStackTrace();}
                            } catch (JSONException jer) {
                                jer.printStackTrace();
                            }
                        }
                        // This runs in the response callback, after onPostExecute has already run.
                        mAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(mAdapter);
                        mSwipeLayout.setRefreshing(false);
                    }catch(JSONException | NullPointerException je){je.printStackTrace(); mSwipeLayout.setRefreshing(false);}
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failure: frees the refresh guard, stops the spinner and
                    // shows a long toast with the view's context.
                    taskRunning = false;
                    mSwipeLayout.setRefreshing(false);
                    Toast.makeText(view.getContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
                }
            });
            // doInBackground returns right after queuing, so onPostExecute normally runs before
            // the response arrives.
            AppController.getInstance().addToRequestQueue(request);
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            // Set whether or not the request later succeeds.
            mAdapter.setOnItemClickListener(new SuperSinglesListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, BetItem betItem, int position) {
                    MatchInfoActivity.navigate((AppCompatActivity) getActivity(), view, betItem);
                }
            });

        }
    }
}
