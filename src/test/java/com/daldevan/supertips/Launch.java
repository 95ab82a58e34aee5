package com.daldevan.supertips;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import standin.AppStart;
import standin.Screen;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does, against the stand-in server, and follows its screens. */
final class Launch {

    private Launch() {
    }

    /**
     * The server is started before the app, so the launcher's first fetches reach it.
     */
    static MainActivity main() throws Exception {
        StandInServer.startForApp();
        return (MainActivity) AppStart.launch();
    }

    /** Chooses an item of the activity's options menu and opens the screen it starts. */
    static <T extends Activity> T menu(Activity from, int item, Class<T> type) {
        // Robolectric records the started intent instead of starting it; next builds the screen
        // from it.
        shadowOf(from).clickMenuItem(item);
        return next(from, type);
    }

    /** Opens the screen that the activity has just started, which must be of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest recorded start off the queue. With none, intent is null and the next
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is checked before building, so a wrong screen fails with both names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the screen through create, start and resume, as if shown.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The drawable that a row's or screen's status icon shows. */
    static int statusIcon(View view) {
        // Robolectric's shadow gives the resource id the drawable was inflated from, so icons
        // compare by id.
        return shadowOf(((ImageView) view.findViewById(R.id.tip_status_icon)).getDrawable()).getCreatedFromResId();
    }

    /** The outcome text's colour and the status icon of a bet row or screen. */
    static void assertOutcome(View bet, int icon, int color) {
        assertEquals(icon, statusIcon(bet));
        assertEquals(color, ((TextView) bet.findViewById(R.id.outcome)).getCurrentTextColor());
    }

    /**
     * Destroys and recreates the view of the activity's fragment of the given type, as a pager or
     * the back stack does, and returns the recreated view's list once its load has ended.
     */
    static RecyclerView recreateView(FragmentActivity activity, Class<? extends Fragment> type) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = Screen.fragment(activity, type);
        // commitNow runs each transaction at once, so the view is torn down before the attach
        // rebuilds it.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // The list is returned only once its load has ended, so counts read afterwards are final.
        Screen.waitFor("the recreated " + type.getSimpleName(), () -> !((SwipeRefreshLayout) list.getParent()).isRefreshing());
        return list;
    }

    /** A server on 127.0.0.1 that answers every request with the given body. */
    static HttpServer serve(String body) throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Every path gets status 200 with the body's exact length, so each sheet request
            // receives the same body.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** Pulls the list down: the layout tells its listener to refresh, as the gesture does. */
    static void swipe(SwipeRefreshLayout layout) throws Exception {
        // Reads the support library's private listener field. A renamed field throws
        // NoSuchFieldException, and a layout with no listener gives a NullPointerException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
