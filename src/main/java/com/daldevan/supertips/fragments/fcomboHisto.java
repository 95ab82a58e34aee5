/*
 * Shows a list of ComboItem rows from the "TwoPlusH" sheet and opens ComboActivity for a tapped
 * row. The first fill comes from the object NetCallHolder has cached for that sheet, without
 * touching the network. A pull to refresh clears the rows and asks Volley for the sheet again.
 * Both paths read the same seven fields per entry and append them to a list that the adapter holds
 * by reference. A taskRunning flag, raised when a reload begins and dropped in either Volley
 * callback, keeps refreshes from overlapping.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.daldevan.supertips.ComboActivity;
import com.daldevan.supertips.R;
import com.daldevan.supertips.adapter.ComboListAdapter;
import com.daldevan.supertips.appconfig.AppConfig;
import com.daldevan.supertips.appconfig.AppController;
import com.daldevan.supertips.model.ComboItem;
import com.daldevan.supertips.model.NetCallHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fcomboHisto extends Fragment {

    private View view;
    private JSONArray mJsonArray;
    private JSONObject mJsonObject;
    private RecyclerView recyclerView;
    /**
     * Raised in onPreExecute and lowered only in the Volley success or error callback; while it is
     * true, swipes are ignored.
     */
    private boolean taskRunning =false;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * The adapter keeps this same list, so it is changed in place and the adapter is notified
     * after each change.
     */
    private final List<ComboItem> mComboItems = new ArrayList<>();

   ComboListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragmnet_single_bet,container,false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // The list outlives a destroyed view, so a recreated view starts from an empty one.
        mComboItems.clear();
        mAdapter = new ComboListAdapter(getActivity(), mComboItems);

        mAdapter.setOnItemClickListener(new ComboListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ComboItem obj, int position)
            {
                // Casts the host to AppCompatActivity and passes the tapped view and item to
                // ComboActivity.navigate.
                ComboActivity.navigate((AppCompatActivity) getActivity(), view, obj);
            }
        });

        mSwipeLayout = view.findViewById(R.id.swiperefresh);
        mSwipeLayout.setColorSchemeResources(R.color.colorAccent);

        mSwipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Only one reload may be pending at a time; extra swipes fall through
                        // without effect.
                        if (!taskRunning){
                            // The old row count is needed for the removal notice, so it is sent
                            // before the list is emptied.
                            mAdapter.notifyItemRangeRemoved(0, mComboItems.size());
                            mComboItems.clear();
                            new fcomboHisto.ReloadBets().execute();
                        }

                    }
                }
        );

        // May be null when nothing has been cached; loadComboList then catches the
        // NullPointerException and the screen stays empty until a swipe.
        mJsonObject = NetCallHolder.getmTwoPlusH();

        loadComboList();

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    /**
     * Parses the cached object only, with the spinner shown just while the loop runs.
     */
    private void loadComboList() {

            mSwipeLayout.setRefreshing(true);
            try {
                mJsonArray = mJsonObject.getJSONArray("TwoPlusH");

                for (int i = 0; i < mJsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = mJsonArray.getJSONObject(i);
                        String mTitle = jsonObject.getString("title");
                        // games is kept as the text of an int, so 5 gives "5"; totalOdds is read
                        // as a double, so 6 gives "6.0".
                        String mGames = String.valueOf(jsonObject.getInt("games"));
                        String mKickoff = jsonObject.getString("kickoff");
                        String mDate = jsonObject.getString("date");

                        String mSheetName = jsonObject.getString("sheetname");
                        // The "totalOdds" key is read as a double, so a value that is not a number
                        // makes getDouble throw and the row is skipped.
                        String mTotalOdds = String.valueOf(jsonObject.getDouble("totalOdds"));
                        String mOutcome = jsonObject.getString("outcome");

                        ComboItem combo = new ComboItem(mTitle, mGames, mTotalOdds, mKickoff, mSheetName, mDate, mOutcome);
                        mComboItems.add(combo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                mAdapter.notifyDataSetChanged();
                // The adapter is attached to the RecyclerView only after a successful parse here
                // or in onResponse.
                recyclerView.setAdapter(mAdapter);

                mSwipeLayout.setRefreshing(false);

            } catch (JSONException | NullPointerException e) {

                e.printStackTrace();
                mSwipeLayout.setRefreshing(false);
            }
    }


    /**
     * Queues one Volley request for the "TwoPlusH" sheet; the callbacks, not the task, fill the
     * list.
     */
    private class ReloadBets extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            taskRunning = true;
            mSwipeLayout.setRefreshing(true);
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {


            // With BASE_URL ending in "sheet=", the request URL ends "&sheet=TwoPlusH".
            StringRequest stringRequest = new StringRequest(AppConfig.BASE_URL + "TwoPlusH",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String result) {
                            // Lowered before parsing, so a reply that cannot be parsed still
                            // allows the next swipe.
                            taskRunning = false;

                            try{
                                JSONObject jsonObject = new JSONObject(result);
                                // A reply without a "TwoPlusH" array throws here and adds no rows.
                                mJsonArray = jsonObject.getJSONArray("TwoPlusH");

                                for(int i =0; i< mJsonArray .length(); i++){

                                    try{
                                        JSONObject object = mJsonArray.getJSONObject(i);
                                        String mTitle = object.getString("title");
                                        String mGames = String.valueOf(object.getInt("games"));
                                        String mKickoff = object.getString("kickoff");
                                        String mDate = object.getString("date");

                                        String mSheetName = object.getString("sheetname");
                                        String mTotalOdds = String.valueOf(object.getDouble("totalOdds"));
                                        String mOutcome = object.getString("outcome");

                                        ComboItem combo = new ComboItem(mTitle,mGames,mTotalOdds,mKickoff,mSheetName,mDate,mOutcome);
                                        // Rows are appended in the order the array lists them.
                                        mComboItems.add(combo);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                recyclerView.setAdapter(mAdapter);
                                mSwipeLayout.setRefreshing(false);



                            }
                            catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                                mSwipeLayout.setRefreshing(false);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    taskRunning = false;
                    mSwipeLayout.setRefreshing(false);
                    // A failed request leaves the list empty, since the swipe already cleared it,
                    // and shows the load_failed message.
                    Toast.makeText(view.getContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
                }
            });
            // Volley performs the request off the main thread and calls back on it; doInBackground
            // returns null straight after queuing.
            AppController.getInstance().addToRequestQueue(stringRequest);
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            // Called right after queuing, before the reply, so it has nothing to update.
            super.onPostExecute(result);
        }
    }
}
