/*
 * Static helpers: two open the app's store page to share or rate it, and eight each queue a GET
 * for one named sheet through the app's shared Volley queue. Each of those eight hands the parsed
 * JSON object to one NetCallHolder setter. Nothing waits on the fetches; their results land in the
 * caches later, when Volley delivers the response.
 */
package com.daldevan.supertips.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daldevan.supertips.R;
import com.daldevan.supertips.appconfig.AppConfig;
import com.daldevan.supertips.appconfig.AppController;
import com.daldevan.supertips.model.NetCallHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sharing and rating the app, and the background fetches that fill NetCallHolder's combo caches.
 */
public class AppConstants {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void ShareApp(Activity activity) {
        // The package name completes the store page address of this app.
        String link = STORE_PAGE + activity.getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, activity.getString(R.string.app_name), link));
        // The chooser lets the user pick the sharing app each time.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_via)));
    }

    public static void RateUs(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + activity.getPackageName())));
    }

    public static void getTwoPlus() {
        fetchSheet("TwoPlus", NetCallHolder::setmTwoPlus);
    }

    public static void getTwoPlusH() {
        fetchSheet("TwoPlusH", NetCallHolder::setmTwoPlusH);
    }

    /**
     * Sheet names run one step behind the setters from here on: Combo fills combo 1, Combo1 fills
     * combo 2 and Combo2 fills combo 3, and the same holds for the H sheets.
     */
    public static void getCombo1() {
        fetchSheet("Combo", NetCallHolder::setmCombo1);
    }

    public static void getCombo2() {
        fetchSheet("Combo1", NetCallHolder::setmCombo2);
    }

    public static void getCombo3() {
        fetchSheet("Combo2", NetCallHolder::setmCombo3);
    }

    public static void getCombo1H() {
        fetchSheet("ComboH", NetCallHolder::setmCombo1H);
    }

    public static void getCombo2H() {
        fetchSheet("Combo1H", NetCallHolder::setmCombo2H);
    }

    public static void getCombo3H() {
        fetchSheet("Combo2H", NetCallHolder::setmCombo3H);
    }

    /**
     * Queues the sheet's request; the whole response object goes to the cache's setter, since its
     * readers take the array stored under the sheet's own name. A failed request leaves the cache
     * as it was.
     */
    private static void fetchSheet(String sheet, final Response.Listener<JSONObject> cache) {
        // AppConfig.BASE_URL is read when the request is built, so changing it affects later
        // fetches only.
        StringRequest request = new StringRequest(AppConfig.BASE_URL + sheet, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The setter is reached only for a body that parses as a JSON object; anything
                    // else is logged and the cache is left alone.
                    cache.onResponse(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }
}
