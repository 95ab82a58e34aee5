/*
 * Shows the details of one bet: team names and icons, league, time, pick, odds, date and outcome,
 * plus a banner ad. navigate stores the BetItem in the intent and starts this screen with a scene
 * transition onto its app bar. onCreate reads the item back under the same key and fills the views
 * from it. The toolbar's up arrow is routed through the back handling.
 */
package com.daldevan.supertips;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.daldevan.supertips.model.BetItem;

public class MatchInfoActivity extends AppCompatActivity {

    /**
     * This is the same string as ComboActivity's key. It serves as both the extra key and the
     * transition name, so navigate and onCreate must agree on it.
     */
    public static final String EXTRA_OBJCT = "com.daldevan.supertips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_details);
        // Gives the app bar the name that navigate passes to the transition, so the tapped view
        // animates into it.
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), EXTRA_OBJCT);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Read back under the key used by navigate; every view below is filled from this item.
        final BetItem item = (BetItem) getIntent().getSerializableExtra(EXTRA_OBJCT);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(item.getLeague_name());

        ImageView team1Icon = findViewById(R.id.team_1_icon);
        ImageView team2Icon = findViewById(R.id.team_2_icon);

        // Glide loads each team icon from the value stored in the item, off the main thread, and
        // scales it to fit inside its ImageView.
        Glide.with(this).load(item.getHomeTeamIcon()).apply(new RequestOptions()
                .fitCenter())
                .into(team1Icon);
        Glide.with(this).load(item.getAwayTeamIcon()).apply(new RequestOptions()
                .fitCenter())
                .into(team2Icon);

        TextView team1Name = findViewById(R.id.team_1_name);
        team1Name.setText(item.getHomeTeam());
        TextView team2Name = findViewById(R.id.team_2_name);
        team2Name.setText(item.getAwayTeam());

        TextView betTime = findViewById(R.id.bet_time);
        betTime.setText(item.getBetTime_results());

        TextView tipType = findViewById(R.id.tip_type);
        tipType.setText(item.getTip_type());

        TextView tipPick = findViewById(R.id.tip_pick);
        tipPick.setText(item.getTip_pick());

        TextView tipOdds = findViewById(R.id.tip_odds);
        tipOdds.setText(item.getTip_odds());

        TextView betDate = findViewById(R.id.bet_date);
        betDate.setText(item.getBet_date());

        TextView tip_league_title = findViewById(R.id.league_title);
        tip_league_title.setText(item.getLeague_name());

        TextView tipOutcome = findViewById(R.id.outcome);
        ImageView tipOutcomeIcon = findViewById(R.id.tip_status_icon);
        String mOutcome = item.getTip_outcome();
        tipOutcome.setText(mOutcome);

        // Only pending, lost and won change the icon and colour; any other outcome keeps the
        // layout defaults.
        if (mOutcome.equals("pending")) {
            tipOutcomeIcon.setImageResource(R.drawable.pending_game);
            tipOutcome.setTextColor(Color.parseColor("#1AC3E6"));
        } else if (mOutcome.equals("lost")) {
            tipOutcomeIcon.setImageResource(R.drawable.ic_lost_icon);
            tipOutcome.setTextColor(Color.RED);
        } else if (mOutcome.equals("won")) {
            tipOutcome.setTextColor(Color.parseColor("#149314"));
            tipOutcomeIcon.setImageResource(R.drawable.ic_won);
        }

        // Load the adView
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The caller must pass a BetItem, or the cast throws a ClassCastException.
     */
    public static void navigate(AppCompatActivity activity, View transitionImage, Object tipItem) {
        Intent intent = new Intent(activity, MatchInfoActivity.class);
        intent.putExtra(EXTRA_OBJCT, (BetItem) tipItem);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionImage, EXTRA_OBJCT).toBundle());
    }

    /**
     * Returns true without inflating anything, so no menu items are added to the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed and ends this screen the same way the
        // back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
