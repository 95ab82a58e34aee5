/*
 * Shows the ice hockey layout and sets up nothing else.
 */
package com.daldevan.supertips;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class IceHockeyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ice_hockey);
    }
}
