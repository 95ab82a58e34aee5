/*
 * Starts and shows one article: navigate puts the RSSItem into the intent under EXTRA_OBJCT and
 * starts this screen with a shared-element transition from the tapped image. onCreate reads the
 * item back, sets the bar title and loads its link in a WebView.
 */
package com.daldevan.supertips;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.daldevan.supertips.news.RSSItem;

/**
 * Shows the article of one news item, passed as a serialized RSSItem extra, in a WebView.
 */
public class ReadNewsActivity extends AppCompatActivity {

    /**
     * Serves both as the extra's key and as the shared element's transition name.
     */
    public static final String EXTRA_OBJCT = "com.daldevan.supertips";

    public static void navigate(AppCompatActivity activity, View transitionImage, RSSItem item) {
        Intent intent = new Intent(activity, ReadNewsActivity.class);
        intent.putExtra(EXTRA_OBJCT, item);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionImage, EXTRA_OBJCT).toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_news);
        // The extra must be present and hold an RSSItem; its title names the bar and its link is
        // loaded below.
        final RSSItem item = (RSSItem) getIntent().getSerializableExtra(EXTRA_OBJCT);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(item.getTitle());

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(item.getLink());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as the back button, finishing this screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
