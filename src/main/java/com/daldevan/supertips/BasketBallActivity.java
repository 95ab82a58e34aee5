/*
 * Shows the basketball layout and sets the action bar to display an icon and the news title. The
 * activity keeps no state and has no other behaviour.
 */
package com.daldevan.supertips;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class BasketBallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket_ball);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.ic_action_basket);
        actionBar.setTitle(R.string.news_title);
    }

}
