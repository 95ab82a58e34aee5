/*
 * Robolectric tests of the combo screens, run against a local test server that Launch starts. Each
 * test first clears four NetCallHolder caches and waits until MainActivity's fetches refill them,
 * then opens the combos set from the menu. The tests cover the current and history lists, swipe
 * reloads, recreated views, failed loads, and the combo and bet screens reached by tapping rows.
 */
package com.daldevan.supertips;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daldevan.supertips.appconfig.AppConfig;
import com.daldevan.supertips.fragments.fcombo;
import com.daldevan.supertips.fragments.fcomboHisto;
import com.daldevan.supertips.model.NetCallHolder;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.Screen;

import static com.daldevan.supertips.Launch.assertOutcome;
import static com.daldevan.supertips.Launch.statusIcon;
import static com.daldevan.supertips.Launch.swipe;
import static com.daldevan.supertips.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComboTest {

    private MainActivity main;

    /**
     * Only the four caches these tests read are cleared, so the wait below proves the launcher
     * fetched them rather than an earlier test.
     */
    @Before
    public void launchWithNothingCached() throws Exception {
        NetCallHolder.setmTwoPlus(null);
        NetCallHolder.setmTwoPlusH(null);
        NetCallHolder.setmCombo1(null);
        NetCallHolder.setmCombo2H(null);
        main = Launch.main();
        // The launcher fills the caches in the background.
        Screen.waitFor("the launcher's fetches", () -> NetCallHolder.getmTwoPlus() != null
                && NetCallHolder.getmTwoPlusH() != null && NetCallHolder.getmCombo1() != null && NetCallHolder.getmCombo2H() != null);
    }

    /**
     * The menu click swaps the pager to the combo tabs; Screen.list then finds the given tab's
     * list.
     */
    private RecyclerView open(int menuItem, Class<? extends Fragment> tab) {
        shadowOf(main).clickMenuItem(menuItem);
        return Screen.list(main, tab);
    }

    @Test
    public void combosListTheCachedTwoPlusAndReloadOnSwipe() throws Exception {
        RecyclerView combos = open(R.id.menu_combos, fcombo.class);
        // Three rows, read from the cached TwoPlus sheet; the first is pending.
        assertEquals(3, Screen.count(combos));
        assertEquals(Arrays.asList("Saturday double", "13-12-2026", "2", "16:00", "1.82"), Screen.texts(Screen.row(combos, 0)));
        assertEquals(R.drawable.pending_game, statusIcon(Screen.row(combos, 0)));

        // Clearing Combo1 first lets the wait below show that a swipe empties and refills the list
        // and also fetches the Combo sheet again.
        NetCallHolder.setmCombo1(null);
        swipe((SwipeRefreshLayout) combos.getParent());
        assertEquals(0, Screen.count(combos));
        Screen.waitFor("the reloaded combos and Combo sheet", () -> Screen.count(combos) == 3 && NetCallHolder.getmCombo1() != null);
    }

    @Test
    public void aRecreatedViewListsEachComboOnceAndAFailedReloadStopsTheSpinner() throws Exception {
        open(R.id.menu_combos, fcombo.class);
        // Detaching and attaching each fragment must keep 3 and 4 rows; a view that appended rows
        // on every creation would double them.
        RecyclerView combos = Launch.recreateView(main, fcombo.class);
        assertEquals(3, Screen.count(combos));
        RecyclerView history = Launch.recreateView(main, fcomboHisto.class);
        assertEquals(4, Screen.count(history));

        HttpServer notJson = Launch.serve("not json");
        String base = AppConfig.BASE_URL;
        try {
            // A body that is not JSON, then a sheet that is not there (the server answers 404).
            for (String url : Arrays.asList("http://127.0.0.1:" + notJson.getAddress().getPort() + "/?sheet=", base + "Missing")) {
                AppConfig.BASE_URL = url;
                for (RecyclerView list : Arrays.asList(combos, history)) {
                    SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
                    swipe(layout);
                    Screen.waitFor("the failed reload", () -> !layout.isRefreshing());
                }
            }
        } finally {
            notJson.stop(0);
            AppConfig.BASE_URL = base;
        }
        // Only the latest toast is checked, here the one from the last of the four failures.
        assertEquals("Could not load. Swipe down to try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comboHistoryListsTwoPlusH() throws Exception {
        RecyclerView history = open(R.id.menu_combos, fcomboHisto.class);
        assertEquals(4, Screen.count(history));
        assertEquals(Arrays.asList("Friday double", "05-12-2026", "2", "15:30", "2.57"), Screen.texts(Screen.row(history, 1)));
        // Row 0 won and row 1 lost: each result picks its own status icon.
        assertEquals(R.drawable.ic_won, statusIcon(Screen.row(history, 0)));
        assertEquals(R.drawable.ic_lost_icon, statusIcon(Screen.row(history, 1)));
    }

    @Test
    public void aTappedComboShowsItsBetsHeaderInfoAndBetDetails() throws Exception {
        RecyclerView combos = open(R.id.menu_combos, fcombo.class);
        Screen.row(combos, 1).findViewById(R.id.lyt_parent).performClick();
        // Launch.next asserts that the click started ComboActivity and builds it from that intent.
        ComboActivity combo = Launch.next(main, ComboActivity.class);

        assertEquals("Weekend treble", text(combo.findViewById(R.id.combo_Title)));
        assertEquals("13-12-2026", text(combo.findViewById(R.id.combo_date)));
        assertEquals("15:30", text(combo.findViewById(R.id.combo_kick_off)));
        assertEquals("5.7", text(combo.findViewById(R.id.combo_odds)));
        assertEquals("pending", text(combo.findViewById(R.id.combo_results)));
        // The pending result text is tinted the same blue as a pending single.
        assertEquals(Color.parseColor("#1AC3E6"), ((TextView) combo.findViewById(R.id.combo_results)).getCurrentTextColor());

        RecyclerView bets = combo.findViewById(R.id.recyclerView);
        assertEquals(3, Screen.count(bets));
        View bet = Screen.row(bets, 0);
        assertEquals(Arrays.asList("La Liga", "13-12-2026 18:00", "Betis", "18:00", "Getafe", "Home win", "1.9", "won"), Screen.texts(bet));
        assertOutcome(bet, R.drawable.ic_won, Color.parseColor("#149314"));

        // The info item opens a MaterialDialog titled for the combo.
        shadowOf(combo).clickMenuItem(R.id.menu_info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog && dialog.isShowing());
        assertEquals("Super Combo info", ((MaterialDialog) dialog).getTitleView().getText().toString());

        // Tapping a bet row opens that bet's match screen, here for the home team of row 0.
        bet.findViewById(R.id.lyt_parent).performClick();
        assertEquals("Betis", text(Launch.next(combo, MatchInfoActivity.class).findViewById(R.id.team_1_name)));
    }

    @Test
    public void aComboWhoseSheetIsMissingOrUncachedShowsTheToast() throws Exception {
        RecyclerView history = open(R.id.menu_combos, fcomboHisto.class);
        // Combo3H is no sheet that the combo screen knows, nor one that the server has.
        Screen.row(history, 3).findViewById(R.id.lyt_parent).performClick();
        ComboActivity missing = Launch.next(main, ComboActivity.class);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // No adapter is set, so the screen shows only the toast and no bets.
        assertNull(((RecyclerView) missing.findViewById(R.id.recyclerView)).getAdapter());

        // An uncached sheet is fetched for later, while this screen shows the toast.
        NetCallHolder.setmCombo2H(null);
        ShadowToast.reset();
        Screen.row(history, 1).findViewById(R.id.lyt_parent).performClick();
        ComboActivity uncached = Launch.next(main, ComboActivity.class);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) uncached.findViewById(R.id.recyclerView)).getAdapter());
        Screen.waitFor("the fetched Combo1H sheet", () -> NetCallHolder.getmCombo2H() != null);
    }
}
