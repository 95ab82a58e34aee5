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
        String link = STORE_PAGE + activity.getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, activity.getString(R.string.app_name), link));
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_via)));
    }

    public static void RateUs(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + activity.getPackageName())));
    }

    public static void getTwoPlus() {
        fetchSheet("TwoPlus");
    }

    public static void getTwoPlusH() {
        fetchSheet("TwoPlusH");
    }

    public static void getCombo1() {
        fetchSheet("Combo");
    }

    public static void getCombo2() {
        fetchSheet("Combo1");
    }

    public static void getCombo3() {
        fetchSheet("Combo2");
    }

    public static void getCombo1H() {
        fetchSheet("ComboH");
    }

    public static void getCombo2H() {
        fetchSheet("Combo1H");
    }

    public static void getCombo3H() {
        fetchSheet("Combo2H");
    }

    /**
     * Queues the sheet's request; the whole response object is cached, since its readers take the
     * array stored under the sheet's own name. A failed request leaves the cache as it was.
     */
    private static void fetchSheet(final String sheet) {
        StringRequest request = new StringRequest(AppConfig.BASE_URL + sheet, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    cache(sheet, new JSONObject(response));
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

    private static void cache(String sheet, JSONObject response) {
        switch (sheet) {
            case "TwoPlus":
                NetCallHolder.setmTwoPlus(response);
                break;
            case "TwoPlusH":
                NetCallHolder.setmTwoPlusH(response);
                break;
            case "Combo":
                NetCallHolder.setmCombo1(response);
                break;
            case "Combo1":
                NetCallHolder.setmCombo2(response);
                break;
            case "Combo2":
                NetCallHolder.setmCombo3(response);
                break;
            case "ComboH":
                NetCallHolder.setmCombo1H(response);
                break;
            case "Combo1H":
                NetCallHolder.setmCombo2H(response);
                break;
            case "Combo2H":
                NetCallHolder.setmCombo3H(response);
                break;
        }
    }
}
