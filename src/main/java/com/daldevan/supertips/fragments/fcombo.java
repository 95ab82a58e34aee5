/*
 * Shows a list of ComboItem rows, and a tap on a row hands that item to ComboActivity. On creation
 * the list is filled from the JSON object already cached in NetCallHolder, read under "TwoPlus",
 * with no network call. A pull to refresh empties the list and fetches the same sheet again
 * through Volley. Both paths parse the same seven fields per entry and append to one list that the
 * adapter shares. The taskRunning flag is set when a reload starts and cleared by either Volley
 * callback, and it keeps a second refresh from starting while one is pending.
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
import com.daldevan.supertips.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fcombo extends Fragment {

    private View view;
    private JSONArray mJsonArray;
    private JSONObject mJsonObject;
    private RecyclerView recyclerView;
    /**
     * True from the start of a reload until its success or error callback runs; the refresh
     * listener ignores swipes while it is set.
     */
    private boolean taskRunning =false;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Final and shared by reference with the adapter, so rows are added and cleared in place and
     * the adapter is notified afterwards rather than handed a new list.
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
                // Casts the host to AppCompatActivity; the tapped row's view and its item are
                // passed on to ComboActivity.navigate.
                ComboActivity.navigate((AppCompatActivity) getActivity(), view, obj);
            }
        });

        mSwipeLayout = view.findViewById(R.id.swiperefresh);
        mSwipeLayout.setColorSchemeResources(R.color.colorAccent);

        mSwipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A swipe while a reload is pending does nothing, and the spinner is left
                        // to the running request.
                        if (!taskRunning){
                            // Reports the removal using the old size before clearing; clearing
                            // first would report a range of zero rows.
                            mAdapter.notifyItemRangeRemoved(0, mComboItems.size());
                            mComboItems.clear();
                            // These three calls run before each reload starts; nothing they return
                            // is used here.
                            AppConstants.getCombo1();
                            AppConstants.getCombo2();
                            AppConstants.getCombo3();
                            new fcombo.ReloadBets().execute();
                        }

                    }
                }
        );

        // If no object is cached this is null, loadComboList ends in its NullPointerException
        // branch, and the list stays empty until a swipe reloads it.
        mJsonObject = NetCallHolder.getmTwoPlus();

        loadComboList();

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    /**
     * Fills the list from the cached object only, showing the spinner just while parsing runs.
     */
    private void loadComboList() {

            mSwipeLayout.setRefreshing(true);
            try {
                mJsonArray = mJsonObject.getJSONArray("TwoPlus");

                for (int i = 0; i < mJsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = mJsonArray.getJSONObject(i);
                        String mTitle = jsonObject.getString("title");
                        // games is read as an int and kept as text, so 3 becomes "3"; totalOdds
                        // goes through a double, so 4 becomes "4.0" and 2.75 stays "2.75".
                        String mGames = String.valueOf(jsonObject.getInt("games"));
                        String mKickoff = jsonObject.getString("kickoff");
                        String mDate = jsonObject.getString("date");

                        String mSheetName = jsonObject.getString("sheetname");
                        String mTotalOdds = String.valueOf(jsonObject.getDouble("totalOdds"));
                        String mOutcome = jsonObject.getString("outcome");

                        ComboItem combo = new ComboItem(mTitle, mGames, mTotalOdds, mKickoff, mSheetName, mDate, mOutcome);
                        mComboItems.add(combo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                mAdapter.notifyDataSetChanged();
                // The adapter is attached only here and in the response callback, so with no
                // usable cache nothing is attached until a reload succeeds.
                recyclerView.setAdapter(mAdapter);

                mSwipeLayout.setRefreshing(false);

            } catch (JSONException | NullPointerException e) {

                e.printStackTrace();
                mSwipeLayout.setRefreshing(false);
            }
    }


    /**
     * The AsyncTask only builds and queues a Volley request for the "TwoPlus" sheet; parsing and
     * all view updates happen in the Volley callbacks.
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


            // BASE_URL ends in "sheet=", so appending the name produces a URL ending
            // "&sheet=TwoPlus".
            StringRequest stringRequest = new StringRequest(AppConfig.BASE_URL + "TwoPlus",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String result) {
                            // Cleared before parsing, so a reply that fails to parse still lets
                            // the next swipe start a new reload.
                            taskRunning = false;

                            try{
                                // Parsed rows are appended, in array order, to the list that
                                // onRefresh just cleared.
                                JSONObject jsonObject = new JSONObject(result);
                                mJsonArray = jsonObject.getJSONArray("TwoPlus");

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
                                System.out.println("Total Items: "+e.getMessage());
                                mSwipeLayout.setRefreshing(false);

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    taskRunning = false;
                    mSwipeLayout.setRefreshing(false);
                    // On failure the list stays empty, because it was cleared when the swipe
                    // began, and the load_failed message is shown.
                    Toast.makeText(view.getContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
                }
            });
            // Volley runs the request on its own threads and delivers both callbacks on the main
            // thread, which lets them touch views; doInBackground itself returns null at once.
            AppController.getInstance().addToRequestQueue(stringRequest);
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
