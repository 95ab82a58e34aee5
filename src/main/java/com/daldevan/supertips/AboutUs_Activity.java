/*
 * Fills the about screen with the app version and three kinds of ads: a banner, an interstitial
 * shown on back press, and one native ad placed in an image and a text view. onCreate starts every
 * load. The interstitial is requested again each time it closes, and the native ad listener fills
 * the two views once the ad arrives. Layout button handlers run the share, rate and privacy
 * actions, and a tap on the native ad is reported only once that ad has loaded.
 */
package com.daldevan.supertips;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.daldevan.supertips.utils.AppConstants;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class AboutUs_Activity extends AppCompatActivity {

    /**
     * Replaced by a new instance each time requestInterstitial runs, so displayInterstitial checks
     * the most recently requested ad.
     */
    private InterstitialAd interstitial;
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Stays null until the listener receives an ad, and both freeAppClick and the listener test it
     * before using it.
     */
    private NativeAdDetails nativeAd = null;
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);


        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.ic_action_super_logo);
        actionBar.setTitle(R.string.app_name);
        TextView appVersion = findViewById(R.id.app_version);
        appVersion.setText("Version :" + "2.0.4");


        // Start the interstitial ad.
        requestInterstitial();
        // Load the adView

        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Load the Startapp Native Ad.
        imgFreeApp = findViewById(R.id.imgFreeApp);
        txtFreeApp = findViewById(R.id.txtFreeApp);

        // findViewById returns null when the layout lacks the view, so the placeholder text is set
        // only when the view was found.
        if (txtFreeApp != null) {
            txtFreeApp.setText("Loading Native Ad...");

        }
        // Asks for a single ad with its image downloaded along with it, so onReceiveAd can set the
        // bitmap directly; the result arrives in nativeAdListener.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), nativeAdListener);

    }

    public void OnShareApp(View view) {
        AppConstants.ShareApp(AboutUs_Activity.this);
    }

    public void OnRateUs(View view) {
        AppConstants.RateUs(AboutUs_Activity.this);
    }


    /**
     * A tap before any ad has loaded does nothing, since nativeAd is still null.
     */
    public void freeAppClick(View view) {
        if (nativeAd != null) {
            // User clicked on the native ad; report the click.
            nativeAd.sendClick(this);
        }
    }

    private void requestInterstitial() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.InterstitialAd_Unit));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // Requesting a new ad whenever one closes means a later back press has a fresh ad to show.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitial();
            }
        });
    }

    /**
     * When the ad has not finished loading or failed to load, nothing is shown and the back press
     * goes on without it.
     */
    public void displayInterstitial() {
        // If Interstitial Ads are loaded then show else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onBackPressed() {
        // user press back button will show add then finish activity
        displayInterstitial();
        // The ad is shown first, then the normal back handling finishes the activity.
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
                // Only the first ad is used, since one was requested; with an empty list nativeAd
                // keeps its earlier value.
                nativeAd = nativeAds.get(0);
            }

            if (nativeAd != null) {
                // The impression is reported as soon as the ad is taken, before the views are
                // filled.
                nativeAd.sendImpression(AboutUs_Activity.this);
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

    /**
     * Opens the privacy policy page in whichever app handles a view intent for a web link.
     */
    public void onPrivacypolicy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri
                        .parse("https://docs.example/app-privacy"));
        startActivity(intent);
    }
}
