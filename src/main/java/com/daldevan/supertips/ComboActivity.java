/*
 * Shows one combo of bets. The header comes from the ComboItem passed in the intent, and the bet
 * list comes from a cached JSON object chosen by the item's URL name. onCreate reads the item,
 * picks the cached JSON, colours the outcome, and then calls getComboItems, which turns each array
 * entry into a BetItem for the adapter. Tapping a bet opens MatchInfoActivity with a shared
 * element transition. The screen also loads a banner and one native ad, and hands the back press
 * to the ad library.
 */
package com.daldevan.supertips;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.daldevan.supertips.adapter.ComboAdapter;
import com.daldevan.supertips.model.BetItem;
import com.daldevan.supertips.model.ComboItem;
import com.daldevan.supertips.model.NetCallHolder;
import com.daldevan.supertips.utils.AppConstants;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComboActivity extends AppCompatActivity {

    /**
     * Serves as both the intent extra key and the shared element transition name, so navigate and
     * onCreate must use this same value.
     */
    public static final String EXTRA_OBJCT = "com.daldevan.supertips";

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * The adapter is built on this list while it is still empty; getComboItems appends to it later
     * and then calls notifyDataSetChanged.
     */
    private List<BetItem> mRecyclerViewItems = new ArrayList<>();
    ComboAdapter adapter;

    TextView mTotalOdds;
    TextView mOutcome;
    ImageView mOutcomeIcon;
    String mComboresults;
    private JSONArray mJsonArray;
    JSONObject mJsonObject;
    /**
     * Starts at 1 so that multiplying in each bet's odd gives the combined odds; for odds of 1.5
     * and 2.0 it ends at 3.0.
     */
    double TotalOdds = 1;

    /**
     * Key naming the combo: it selects the cached JSON object in onCreate and names the array read
     * from that object in getComboItems.
     */
    String combo;

    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private NativeAdDetails nativeAd = null;
    private StartAppAd startAppAd = new StartAppAd(this);
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;

    /**
     * The caller must pass a ComboItem, since the cast fails otherwise; transitionImage is
     * animated into this screen's app bar, which carries the same transition name.
     */
    public static void navigate(AppCompatActivity activity, View transitionImage, Object object) {
        Intent intent = new Intent(activity, ComboActivity.class);
        intent.putExtra(EXTRA_OBJCT, (ComboItem) object);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionImage, EXTRA_OBJCT).toBundle());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo);
        // Giving the app bar the transition name used in navigate lets the scene transition land
        // on it.
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), EXTRA_OBJCT);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Reads back the item that navigate stored; it supplies the title, date, kick-off, result
        // and total odds shown below.
        final ComboItem item = (ComboItem) getIntent().getSerializableExtra(EXTRA_OBJCT);
        //set actionbar
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setIcon(R.drawable.ic_combo);
            actionBar.setTitle(" " + item.getcTitle());
        }

        TextView comboName = findViewById(R.id.combo_Title);
        comboName.setText(item.getcTitle());

        TextView comboDate = findViewById(R.id.combo_date);
        comboDate.setText(item.getcDate());

        TextView comboKickOff = findViewById(R.id.combo_kick_off);
        comboKickOff.setText(item.getcKickOff());

        mTotalOdds = findViewById(R.id.combo_odds);
        mOutcomeIcon = findViewById(R.id.combo_outcome_icon);
        mOutcome = findViewById(R.id.combo_results);
        mComboresults = item.getcResults();
        mOutcome.setText(mComboresults);
        // The total shown comes from the item as given, not from the odds multiplied in
        // getComboItems.
        mTotalOdds.setText(item.getcTotalOdds());

        mRecyclerView = findViewById(R.id.recyclerView);
        // A fixed size lets the RecyclerView skip re-measuring itself when its items change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ComboAdapter(ComboActivity.this, mRecyclerViewItems);
        adapter.setOnItemClickListener(new ComboAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BetItem mBetItem, int position) {
                // The tapped row becomes the shared element that animates into the match screen's
                // app bar.
                MatchInfoActivity.navigate(ComboActivity.this, view, mBetItem);
            }
        });

        combo = item.getcUrlName();
        // Each URL name maps to one cached object in NetCallHolder. When that object is null, the
        // matching AppConstants call runs and the holder is read again. A name with no case leaves
        // mJsonObject null, and getComboItems then shows the resulting NullPointerException in a
        // toast.
        switch (combo) {
            case "Combo":
                mJsonObject = NetCallHolder.getmCombo1();
                if (mJsonObject == null) {
                    AppConstants.getCombo1();
                    mJsonObject = NetCallHolder.getmCombo1();
                }
                break;
            case "Combo1":
                mJsonObject = NetCallHolder.getmCombo2();
                if (mJsonObject == null) {
                    AppConstants.getCombo2();
                    mJsonObject = NetCallHolder.getmCombo2();
                }
                break;
            case "Combo2":
                mJsonObject = NetCallHolder.getmCombo3();
                if (mJsonObject == null) {
                    AppConstants.getCombo3();
                    mJsonObject = NetCallHolder.getmCombo3();
                }
                break;
            case "ComboH":
                mJsonObject = NetCallHolder.getmCombo1H();
                if (mJsonObject == null) {
                    AppConstants.getCombo1H();
                    mJsonObject = NetCallHolder.getmCombo1H();
                }
                break;
            case "Combo1H":
                mJsonObject = NetCallHolder.getmCombo2H();
                if (mJsonObject == null) {
                    AppConstants.getCombo2H();
                    mJsonObject = NetCallHolder.getmCombo2H();
                }
                break;
            case "Combo2H":
                mJsonObject = NetCallHolder.getmCombo3H();
                if (mJsonObject == null) {
                    AppConstants.getCombo3H();
                    mJsonObject = NetCallHolder.getmCombo3H();
                }
                break;
        }
        // Sets the icon and text colour for the three known results; any other value keeps the
        // layout's defaults.
        switch (mComboresults) {
            case "pending":
                mOutcomeIcon.setImageResource(R.drawable.pending_game);
                mOutcome.setTextColor(Color.parseColor("#1AC3E6"));
                break;
            case "lost":
                mOutcomeIcon.setImageResource(R.drawable.ic_lost_icon);
                mOutcome.setTextColor(Color.RED);
                break;
            case "won":
                mOutcome.setTextColor(Color.parseColor("#149314"));
                mOutcomeIcon.setImageResource(R.drawable.ic_won);
                break;
        }
        // Must run after the first switch, since it reads both mJsonObject and the combo key set
        // there.
        getComboItems(mJsonObject);

        // Load the adView
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Load the Startapp Native Ad.
        imgFreeApp = findViewById(R.id.imgFreeApp);
        txtFreeApp = findViewById(R.id.txtFreeApp);

        if (txtFreeApp != null) {
            txtFreeApp.setText("Loading Native Ad...");

        }
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), nativeAdListener);

    }


    private void getComboItems(JSONObject jsonObject) {
        try {

            // A null object or a missing array goes straight to the outer catch, which leaves the
            // list empty.
            mJsonArray = jsonObject.getJSONArray(combo);

            for (int i = 0; i < mJsonArray.length(); i++) {

                // Because of the inner try, a bad entry, such as one missing a field or with a
                // betOdd that is not a number, is skipped while the other entries are still added.
                try {
                    JSONObject comboObject = mJsonArray.getJSONObject(i);

                    String leagueName = comboObject.getString("leagueName");
                    String leagueIcon = comboObject.getString("leagueIcon");
                    String homeTeam = comboObject.getString("homeTeam");
                    String homeTeamIcon = comboObject.getString("homeTeamIcon");
                    String BetTime_results = comboObject.getString("time");
                    String awayTeam = comboObject.getString("awayTeam");
                    String awayTeamIcon = comboObject.getString("AwayTeamIcon");
                    String tip_type = comboObject.getString("betType");
                    String tip_pick = comboObject.getString("betPick");
                    double tip_odds = comboObject.getDouble("betOdd");
                    // The odd is kept as text for the BetItem, so 1.85 is stored as "1.85".
                    String textOdds = String.valueOf(tip_odds);
                    String bet_date = comboObject.getString("betDate");
                    String tip_outcome = comboObject.getString("outcome");
                    TotalOdds *= tip_odds;
                    // The league icon name is resolved to a drawable id here, while the team icons
                    // are passed on as strings and later loaded by MatchInfoActivity through
                    // Glide.
                    BetItem betItem = new BetItem(leagueName, getImage(leagueIcon), homeTeam, homeTeamIcon, BetTime_results, awayTeam, awayTeamIcon, tip_type, tip_pick, textOdds, bet_date, tip_outcome);
                    mRecyclerViewItems.add(betItem);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Notifying and attaching the adapter after the loop draws the list once, with every
            // entry that parsed.
            adapter.notifyDataSetChanged();
            mRecyclerView.setAdapter(adapter);

        } catch (JSONException |
                NullPointerException e) {
            e.printStackTrace();
            // The exception message is shown to the user in a long toast.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks up a drawable by its resource name in this app's package; getIdentifier returns 0 when
     * no drawable has that name.
     */
    private int getImage(String imageName) {
        Resources resources = this.getResources();
        return resources.getIdentifier(imageName, "drawable", this.getPackageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The info item shows a dialog about the combo, then control continues to the home check
        // below.
        if (item.getItemId() == R.id.menu_info) {
            new MaterialDialog.Builder(this)
                    .title("Super Combo info")
                    .iconRes(R.mipmap.ic_launcher_round)
                    .positiveText("ok")
                    .content("Please place the bets as we have combined them for maximum returns")
                    .show();
        }
        // The up arrow is handled like the back key, so it also passes through the ad call in
        // onBackPressed.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // user press back button will show add then finish activity
        startAppAd.onBackPressed();
        super.onBackPressed();
    }


    // define nativeAdListener
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {

            // Retrieve the loaded native ads
            ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();

            // Use the loaded Native ads info
            if (nativeAds.size() > 0) {
                // Only the first ad is used; an empty list leaves nativeAd at its earlier value.
                nativeAd = nativeAds.get(0);
            }

            if (nativeAd != null) {
                // The impression is reported before the views are filled.
                nativeAd.sendImpression(ComboActivity.this);
                // There is a Native Ad to show
                if (imgFreeApp != null && txtFreeApp != null) {
                    imgFreeApp.setEnabled(true);
                    txtFreeApp.setEnabled(true);
                    imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                    txtFreeApp.setText(nativeAd.getTitle());

                }
            }
        }


        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // The failure message replaces the placeholder text set in onCreate.
            if (txtFreeApp != null) {
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }
    };
}
