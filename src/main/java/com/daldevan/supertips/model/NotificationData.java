/*
 * Keeps one title and one message in static fields. The constructor and instance setters write
 * those statics, so every instance and both static getters see the last values written.
 */
package com.daldevan.supertips.model;

public final class NotificationData
{
    private static String mTitle;
    private static String mMessage;


    public NotificationData(String title, String message){

        mTitle = title;
        mMessage = message;

    }

    public NotificationData(){

    }

    public static String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        NotificationData.mTitle = mTitle;
    }

    public static String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        NotificationData.mMessage = mMessage;
    }
}
