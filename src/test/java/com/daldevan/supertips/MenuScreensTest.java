package com.daldevan.supertips;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.daldevan.supertips.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    private static final Uri STORE_PAGE = Uri.parse("https://play.google.com/store/apps/details?id=com.daldevan.supertips");

    @Test
    public void aboutShowsVersionAndStartsShareRateAndPrivacy() throws Exception {
        AboutUs_Activity about = Launch.menu(Launch.main(), R.id.menu_about, AboutUs_Activity.class);
        assertEquals("Version :2.0.4", text(about.findViewById(R.id.app_version)));

        about.findViewById(R.id.imgFreeApp).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());

        about.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE.toString()));

        about.findViewById(R.id.btn_rate).performClick();
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getData());

        about.findViewById(R.id.btn_privacy).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());

        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void basketballAndIceHockeyOpenFromTheMenu() throws Exception {
        MainActivity main = Launch.main();
        BasketBallActivity basketball = Launch.menu(main, R.id.menu_basketball, BasketBallActivity.class);
        assertEquals("Basketball", text(basketball.findViewById(R.id.sport_title)));
        assertEquals("Sports News", basketball.getSupportActionBar().getTitle().toString());

        IceHockeyActivity iceHockey = Launch.menu(main, R.id.menu_ice_hockey, IceHockeyActivity.class);
        assertEquals("Ice hockey", text(iceHockey.findViewById(R.id.sport_title)));
    }
}
