/*
 * Loads the stored notifications once into a list. On a tap it updates that notification in the
 * database, marks the in-memory copy as opened and redraws only its row.
 */
package com.daldevan.supertips;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldevan.supertips.adapter.NotificationAdapter;
import com.daldevan.supertips.model.Notification;
import com.daldevan.supertips.utils.DatabaseHelper;

/**
 * Lists the stored push notifications, newest first; tapping one marks it opened.
 */
public class NotificationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        getSupportActionBar().setTitle(R.string.notifications);

        // Final so the click listener below can reuse the same helper for its updates.
        final DatabaseHelper db = new DatabaseHelper(this);
        final NotificationAdapter adapter = new NotificationAdapter(this, db.getAllNotifications());
        adapter.setOnItemClickListener(new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Notification notification, int position) {
                db.updateNote(notification);
                // 0 marks it opened, as PushReceiver stores new ones with 1; the copy is changed
                // too since the adapter's list is not reloaded.
                notification.setRead(0);
                adapter.notifyItemChanged(position);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
