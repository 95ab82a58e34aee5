/*
 * Robolectric tests of the tips tabs that MainActivity shows first, each launching the app against
 * the local test server through Launch. They check the tab titles and the offline warning, and the
 * singles and history lists with each outcome's icon and colour. They also check swipe reloads,
 * including a failed one and the one after it, views rebuilt by detach and attach, and the bet
 * screen a tapped single opens.
 */
package com.daldevan.supertips;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.daldevan.supertips.appconfig.AppConfig;
import com.daldevan.supertips.fragments.fhistory;
import com.daldevan.supertips.fragments.fsingles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.Screen;

import static com.daldevan.supertips.Launch.assertOutcome;
import static com.daldevan.supertips.Launch.swipe;
import static com.daldevan.supertips.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startShowsTheTipsTabsAndWarnsOnlyWhenOffline() throws Exception {
        MainActivity main = Launch.main();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Two tabs because tips_tabs has two titles and TabAdapter gets that count.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Singles", tabs.getTabAt(0).getText());
        assertEquals("History", tabs.getTabAt(1).getText());
        // The first launch, with a network present, shows no warning; removing the active network
        // below makes the second launch show it.
        assertNull(ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Launch.main();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void singlesListEachLeoRowWithItsOutcomeAndReloadOnSwipe() throws Exception {
        RecyclerView singles = Screen.list(Launch.main(), fsingles.class);
        // Rows arrive asynchronously, so the count is awaited before it is checked.
        Screen.waitFor("the singles", () -> Screen.count(singles) > 0);
        // The Bundesliga row's odds are not a number, so it is skipped.
        assertEquals(3, Screen.count(singles));
        // Checks that the list is measured and has child views, not only an adapter count.
        assertTrue("the list is laid out on screen", singles.getHeight() > 0 && singles.getChildCount() > 0);
        assertEquals(Arrays.asList("Premier League", "12-12-2026 18:30", "Arsenal", "18:30", "Chelsea", "Full time",
                "Home win", "1.85", "pending"), Screen.texts(Screen.row(singles, 0)));
        // Pending, won and lost each map to their own icon and text colour: blue, green and red.
        assertOutcome(Screen.row(singles, 0), R.drawable.pending_game, Color.parseColor("#1AC3E6"));
        assertOutcome(Screen.row(singles, 1), R.drawable.ic_won, Color.parseColor("#149314"));
        assertOutcome(Screen.row(singles, 2), R.drawable.ic_lost_icon, Color.RED);

        swipe((SwipeRefreshLayout) singles.getParent());
        // A swipe clears the rows at once; the same three return after the reload.
        assertEquals(0, Screen.count(singles));
        Screen.waitFor("the reloaded singles", () -> Screen.count(singles) > 0);
        assertEquals(3, Screen.count(singles));
    }

    @Test
    public void historyListsTheFHistoryRows() throws Exception {
        RecyclerView history = Screen.list(Launch.main(), fhistory.class);
        Screen.waitFor("the history", () -> Screen.count(history) > 0);
        assertEquals(2, Screen.count(history));
        assertEquals(Arrays.asList("Ligue 1", "08-12-2026 20:45", "Lyon", "2 - 0", "Nantes", "Full time", "Home win",
                "1.6", "won"), Screen.texts(Screen.row(history, 0)));
        // The second history row is a loss, shown red with the lost icon.
        assertOutcome(Screen.row(history, 1), R.drawable.ic_lost_icon, Color.RED);
    }

    @Test
    public void aFailedReloadStopsTheSpinnerAndSaysSoAndTheNextSwipeReloads() throws Exception {
        MainActivity main = Launch.main();
        String base = AppConfig.BASE_URL;
        for (RecyclerView list : Arrays.asList(Screen.list(main, fsingles.class), Screen.list(main, fhistory.class))) {
            Screen.waitFor("the list", () -> Screen.count(list) > 0);
            SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
            // No sheet has this name: the server answers 404.
            AppConfig.BASE_URL = base + "Missing";
            // Reset so the toast checked next can only come from this failed reload.
            ShadowToast.reset();
            swipe(layout);
            Screen.waitFor("the failed reload", () -> !layout.isRefreshing());
            assertEquals("Could not load. Swipe down to try again.", ShadowToast.getTextOfLatestToast());

            // Restoring the address and then swiping again shows that a failed load does not block
            // the next one.
            AppConfig.BASE_URL = base;
            swipe(layout);
            Screen.waitFor("the reload", () -> Screen.count(list) > 0);
        }
    }

    @Test
    public void aRecreatedViewListsEachRowOnce() throws Exception {
        MainActivity main = Launch.main();
        RecyclerView history = Screen.list(main, fhistory.class);
        Screen.waitFor("the history", () -> Screen.count(history) > 0);
        // Counts match the first load, 2 and 3, so a rebuilt view does not list rows twice.
        assertEquals(2, Screen.count(Launch.recreateView(main, fhistory.class)));
        assertEquals(3, Screen.count(Launch.recreateView(main, fsingles.class)));
    }

    @Test
    public void tappingASingleOpensItsBetDetails() throws Exception {
        MainActivity main = Launch.main();
        RecyclerView singles = Screen.list(main, fsingles.class);
        Screen.waitFor("the singles", () -> Screen.count(singles) > 0);
        // Row 1 is the won single, so its details screen shows the won icon and green text.
        Screen.row(singles, 1).findViewById(R.id.lyt_parent).performClick();

        MatchInfoActivity details = Launch.next(main, MatchInfoActivity.class);
        // The toolbar title is the league name.
        assertEquals("La Liga", ((CollapsingToolbarLayout) details.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals("La Liga", text(details.findViewById(R.id.league_title)));
        assertEquals("Sevilla", text(details.findViewById(R.id.team_1_name)));
        assertEquals("Valencia", text(details.findViewById(R.id.team_2_name)));
        assertEquals("21:00", text(details.findViewById(R.id.bet_time)));
        assertEquals("Goals", text(details.findViewById(R.id.tip_type)));
        assertEquals("Over 2.5", text(details.findViewById(R.id.tip_pick)));
        assertEquals("2.1", text(details.findViewById(R.id.tip_odds)));
        assertEquals("11-12-2026 21:00", text(details.findViewById(R.id.bet_date)));
        // The details screen has one status icon and outcome text, so its whole content view is
        // checked like a row.
        assertOutcome(details.findViewById(android.R.id.content), R.drawable.ic_won, Color.parseColor("#149314"));

        // The home arrow finishes the details screen.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }
}
