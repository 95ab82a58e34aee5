package com.daldevan.supertips;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

import standin.AppStart;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does, against the stand-in server, and follows its screens. */
final class Launch {

    private Launch() {
    }

    static MainActivity main() throws Exception {
        StandInServer.startForApp();
        return (MainActivity) AppStart.launch();
    }

    /** Chooses an item of the activity's options menu and opens the screen it starts. */
    static <T extends Activity> T menu(Activity from, int item, Class<T> type) {
        shadowOf(from).clickMenuItem(item);
        return next(from, type);
    }

    /** Opens the screen that the activity has just started, which must be of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
