/*
 * Describes one row of the "notifications" SQLite table and holds the table's name, column names
 * and creation SQL as constants. The generated table has an autoincrement integer id, title and
 * body text, an integer read flag and a timestamp that SQLite fills in when an insert leaves it
 * out.
 */
package com.daldevan.supertips.model;

public class Notification
{
    private int nId;
    private String nTitle;
    private String nBody;
    private String nTimeStamp;
    /**
     * Stored in the INTEGER "isread" column and accessed through getRead and setRead.
     */
    private int isRead;

    public static  final  String TABLE_NAME = "notifications";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_BODY = "body";
    public static final String COLUMN_ISREAD = "isread";
    public static final String COLUMN_TIMESTAMP = "timestamp";
    /**
     * Builds "CREATE TABLE notifications(id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,body
     * TEXT,isread INTEGER,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)"; SQLite's
     * CURRENT_TIMESTAMP is UTC text.
     */
    public static final String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_TITLE + " TEXT,"
            + COLUMN_BODY + " TEXT,"
            + COLUMN_ISREAD + " INTEGER,"
            + COLUMN_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP"
            + ")";

    public Notification() {
    }

    /**
     * The read flag comes before the timestamp here, unlike the field order.
     */
    public Notification(int nId, String nTitle, String nBody, int isRead, String nTimeStamp)
    {
        this.nId = nId;
        this.nTitle = nTitle;
        this.nBody = nBody;
        this.nTimeStamp = nTimeStamp;
        this.isRead = isRead;
    }

    public int getRead() {
        return isRead;
    }

    public void setRead(int isread) {
        this.isRead = isread;
    }

    public String getnTitle() {
        return nTitle;
    }

    public void setnTitle(String nTitle) {
        this.nTitle = nTitle;
    }

    public String getnBody() {
        return nBody;
    }

    public void setnBody(String nBody) {
        this.nBody = nBody;
    }

    public String getnTimeStamp() {
        return nTimeStamp;
    }

    public void setnTimeStamp(String nTimeStamp) {
        this.nTimeStamp = nTimeStamp;
    }

    public int getnId() {
        return nId;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }
}
