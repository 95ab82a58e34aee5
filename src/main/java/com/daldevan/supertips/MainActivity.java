/*
 * Builds the main screen from a tab strip and a pager kept in step with each other. It shows one
 * of three tab sets, each a list of titles from a string array paired with a pager adapter of that
 * many pages. On start it only warns when offline, queues the eight combo-sheet fetches without
 * waiting for them, and shows the tips set. The options menu then swaps in the combo or news set
 * in place, or opens the other screens.
 */
package com.daldevan.supertips;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.daldevan.supertips.adapter.ComboTabAdapter;
import com.daldevan.supertips.adapter.TabAdapter;
import com.daldevan.supertips.appconfig.ConnectionDetector;
import com.daldevan.supertips.news.logic.NewsTabsAdapter;
import com.daldevan.supertips.utils.AppConstants;

/**
 * The launcher: tabs over a pager that shows the tips, the combos or the news, chosen from the
 * menu. It starts the background fetches of the combo sheets that the combo screens read.
 */
public class MainActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        // Both listeners are needed: this one moves the tab highlight when the pager is swiped,
        // and the next one turns the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Being offline only shows a warning; the screen still builds and the fetches below are
        // still queued.
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
        }

        // Each call only queues a request and returns, so these run on every creation and the
        // combo screens may open before their caches are filled.
        AppConstants.getTwoPlus();
        AppConstants.getTwoPlusH();
        AppConstants.getCombo1();
        AppConstants.getCombo2();
        AppConstants.getCombo3();
        AppConstants.getCombo1H();
        AppConstants.getCombo2H();
        AppConstants.getCombo3H();

        String[] tabs = getResources().getStringArray(R.array.tips_tabs);
        showTabs(tabs, new TabAdapter(getSupportFragmentManager(), tabs.length));
    }

    /**
     * The adapter must be built for titles.length pages so tabs and pages line up; old tabs are
     * removed first so a switch from the menu replaces the set instead of adding to it.
     */
    private void showTabs(String[] titles, PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        tabLayout.removeAllTabs();
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String[] tabs;
        // The tips, combos and news items rebuild this screen's pager, the other items open their
        // own screens, and any other id goes to the default handling.
        switch (item.getItemId()) {
            case R.id.menu_tips:
                tabs = getResources().getStringArray(R.array.tips_tabs);
                showTabs(tabs, new TabAdapter(getSupportFragmentManager(), tabs.length));
                return true;
            case R.id.menu_combos:
                tabs = getResources().getStringArray(R.array.combo_tabs);
                showTabs(tabs, new ComboTabAdapter(getSupportFragmentManager(), tabs.length));
                return true;
            case R.id.menu_news:
                tabs = getResources().getStringArray(R.array.news_tabs);
                showTabs(tabs, new NewsTabsAdapter(getSupportFragmentManager(), tabs.length));
                return true;
            case R.id.menu_basketball:
                startActivity(new Intent(this, BasketBallActivity.class));
                return true;
            case R.id.menu_ice_hockey:
                startActivity(new Intent(this, IceHockeyActivity.class));
                return true;
            case R.id.menu_notifications:
                startActivity(new Intent(this, NotificationsActivity.class));
                return true;
            case R.id.menu_about:
                startActivity(new Intent(this, AboutUs_Activity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
