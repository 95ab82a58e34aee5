package com.daldevan.supertips;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.daldevan.supertips.model.Notification;
import com.daldevan.supertips.utils.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import standin.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static void push(String title, String message) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage("com.daldevan.supertips").putExtra("title", title).putExtra("message", message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView openList() throws Exception {
        return Launch.menu(Launch.main(), R.id.menu_notifications, NotificationsActivity.class).findViewById(R.id.recyclerView);
    }

    private static ImageView icon(View row) {
        return row.findViewById(R.id.notification_icon_ImageView);
    }

    @Test
    public void pushesAreListedNewestFirstAndATapMarksOneOpened() throws Exception {
        push("Tips are in", "Three singles for tonight");
        // The list is sorted by the stored second.
        Thread.sleep(1100);
        push("Combo won", "Saturday double came in");

        RecyclerView list = openList();
        assertEquals(2, Screen.count(list));
        SimpleDateFormat day = new SimpleDateFormat("MMM d y");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(Arrays.asList("Combo won", "Saturday double came in", day.format(new Date())), Screen.texts(Screen.row(list, 0)));
        assertEquals("Tips are in", Screen.texts(Screen.row(list, 1)).get(0));
        assertNull(icon(Screen.row(list, 1)).getDrawable());

        Screen.row(list, 1).findViewById(R.id.lyt_parent).performClick();
        assertEquals(R.drawable.ic_open_noti, shadowOf(icon(Screen.row(list, 1)).getDrawable()).getCreatedFromResId());
        RecyclerView reopened = openList();
        assertEquals(R.drawable.ic_open_noti, shadowOf(icon(Screen.row(reopened, 1)).getDrawable()).getCreatedFromResId());
        assertNull(icon(Screen.row(reopened, 0)).getDrawable());
    }

    @Test
    public void databaseHelperReadsCountsAndDeletesStoredNotes() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        long first = db.insertNote("First", "one", 1);
        long second = db.insertNote("Second", "two", 1);

        Notification stored = db.getNotification(second);
        assertEquals("Second", stored.getnTitle());
        assertEquals("two", stored.getnBody());
        assertEquals(1, stored.getRead());
        assertEquals(2, db.getNotesCount());

        db.updateNote(stored);
        assertEquals(0, db.getNotification(second).getRead());

        db.deleteNote(db.getNotification(first));
        assertEquals(1, db.getNotesCount());
        assertNull(db.getNotification(first));
        List<Notification> left = db.getAllNotifications();
        assertEquals("Second", left.get(0).getnTitle());
    }
}
