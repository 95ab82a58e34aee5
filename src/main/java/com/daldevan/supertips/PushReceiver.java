package com.daldevan.supertips;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldevan.supertips.utils.DatabaseHelper;

/**
 * Receives a push message (the GCM RECEIVE broadcast) and stores its title and message as an
 * unopened notification.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Either extra is null when the message lacks it. The 1 stores the note as unopened.
        new DatabaseHelper(context).insertNote(intent.getStringExtra("title"), intent.getStringExtra("message"), 1);
    }
}
