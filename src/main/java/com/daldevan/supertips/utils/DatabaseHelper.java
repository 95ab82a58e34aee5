/*
 * Stores notifications in a single SQLite table. SQLiteOpenHelper creates the table on first open
 * and calls onUpgrade when DATABASE_VERSION changes, which drops and recreates it. Callers insert
 * a row, fetch one by id, fetch all newest first, count rows, reset a row's read flag, or delete
 * by id. Each method opens the database itself through getWritableDatabase or getReadableDatabase.
 */
package com.daldevan.supertips.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daldevan.supertips.model.Notification;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SuperTipsApp_db";

    // Table Names
    private static final String TABLE_NOTE = "notifications";


    // Notes Table - column nmaes
    private static final String KEY_NOTIFY_ID = "id";
    private static final String KEY_NOTIFY_TITLE = "title";
    private static final String KEY_NOTIFY_BODY = "body";
    private static final String KEY_IS_READ = "isread";
    private static final String KEY_NOTIFY_TIMESTAMP = "timestamp";


    // Table Create Statements

    // Notifications table create statement
    private static final String CREATE_TABLE_NOTE = "CREATE TABLE "
            + TABLE_NOTE + "("
            + KEY_NOTIFY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_NOTIFY_TITLE + " TEXT,"
            + KEY_NOTIFY_BODY + " TEXT,"
            + KEY_IS_READ + " INTEGER,"
            + KEY_NOTIFY_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP" + ")";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // creating required tables
        db.execSQL(CREATE_TABLE_NOTE);
    }

    /**
     * No migration is attempted: all rows are lost and an empty table is created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTE);
        // create new tables
        onCreate(db);
    }

    // ------------------------ "notifications" table methods ----------------//

    /*
    * Creating a note
    */
    public long insertNote(String title, String body, int isread) {
        // The timestamp column is not set here, so the table default records the insert time.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NOTIFY_TITLE, title);
        values.put(KEY_NOTIFY_BODY, body);
        values.put(KEY_IS_READ, isread);

        // insert row
        long note_id = db.insert(TABLE_NOTE, null, values);
        db.close();

        return note_id;
    }

    /*
    * get single note
    */
    public Notification getNotification(long note_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_NOTE, new String[]{KEY_NOTIFY_ID,
                        KEY_NOTIFY_TITLE, KEY_NOTIFY_BODY, KEY_IS_READ, KEY_NOTIFY_TIMESTAMP}, KEY_NOTIFY_ID + "=?",
                new String[]{String.valueOf(note_id)}, null, null, null, null);
        // moveToFirst() returns false when no row matches note_id: there is no note to return.
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        // prepare note object
        Notification note = new Notification(
                cursor.getInt(cursor.getColumnIndex(KEY_NOTIFY_ID)),
                cursor.getString(cursor.getColumnIndex(KEY_NOTIFY_TITLE)),
                cursor.getString(cursor.getColumnIndex(KEY_NOTIFY_BODY)),
                cursor.getInt(cursor.getColumnIndex(KEY_IS_READ)),
                cursor.getString(cursor.getColumnIndex(KEY_NOTIFY_TIMESTAMP)));

        // close the cursor
        cursor.close();

        return note;
    }

    /*
    * getting all notes
    * */

    public List<Notification> getAllNotifications() {
        List<Notification> notes = new ArrayList<Notification>();
        // The timestamp text sorts chronologically, so the newest notification comes first. Rows
        // stamped in the same second have no defined order between them.
        String selectQuery = "SELECT  * FROM " + TABLE_NOTE + " ORDER BY "
                + KEY_NOTIFY_TIMESTAMP + " DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Notification note = new Notification();
                note.setnId(c.getInt(c.getColumnIndex(KEY_NOTIFY_ID)));
                note.setnTitle(c.getString(c.getColumnIndex(KEY_NOTIFY_TITLE)));
                note.setnBody(c.getString(c.getColumnIndex(KEY_NOTIFY_BODY)));
                note.setRead(c.getInt(c.getColumnIndex(KEY_IS_READ)));
                note.setnTimeStamp(c.getString(c.getColumnIndex(KEY_NOTIFY_TIMESTAMP)));

                // adding to list
                notes.add(note);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return notes;
    }

    /*
    * Getting nodes count
    * */

    public int getNotesCount() {
        // The count is taken by fetching every row and reading the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_NOTE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /*
    * Set the note's isread flag to 0
    * */
    public int updateNote(Notification notification) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_IS_READ, 0);

        // updating row
        return db.update(TABLE_NOTE, values, KEY_NOTIFY_ID + " = ?",
                new String[]{String.valueOf(notification.getnId())});
    }

    /**
     * Only the id is used, and an id with no matching row deletes nothing.
     */
    public void deleteNote(Notification notification) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NOTE, KEY_NOTIFY_ID + " = ?",
                new String[]{String.valueOf(notification.getnId())});
        db.close();
    }

}
