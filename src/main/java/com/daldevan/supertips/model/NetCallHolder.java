/*
 * Keeps JSON objects in static fields so they last for the whole process and can be shared across
 * screens. fsingles reads the single-bet object when its view is created and skips the network
 * when that object is non-null. Each setter replaces the stored reference, and each getter returns
 * the last one set, or null before any set. No method parses or checks the objects.
 */
package com.daldevan.supertips.model;

import org.json.JSONObject;

public class NetCallHolder
{
    /**
     * Ten fields, all null until their setters are called.
     */
    private static JSONObject mSingleBetObject, mSingleBetHistoryObject, mCombo1, mCombo1H, mCombo2, mCombo2H, mCombo3, mCombo3H, mTwoPlus, mTwoPlusH;

    public static JSONObject getmCombo1H() {
        return mCombo1H;
    }

    public static void setmCombo1H(JSONObject mCombo1H) {
        NetCallHolder.mCombo1H = mCombo1H;
    }

    public static JSONObject getmCombo2H() {
        return mCombo2H;
    }

    public static void setmCombo2H(JSONObject mCombo2H) {
        NetCallHolder.mCombo2H = mCombo2H;
    }

    public static JSONObject getmCombo3H() {
        return mCombo3H;
    }

    public static void setmCombo3H(JSONObject mCombo3H) {
        NetCallHolder.mCombo3H = mCombo3H;
    }

    public static JSONObject getmTwoPlusH() {
        return mTwoPlusH;
    }

    public static void setmTwoPlusH(JSONObject mTwoPlusH) {
        NetCallHolder.mTwoPlusH = mTwoPlusH;
    }

    public static JSONObject getmTwoPlus() {
        return mTwoPlus;
    }

    public static void setmTwoPlus(JSONObject mTwoPlus) {
        NetCallHolder.mTwoPlus = mTwoPlus;
    }

    public static JSONObject getmCombo1() {
        return mCombo1;
    }

    public static void setmCombo1(JSONObject mCombo1) {
        NetCallHolder.mCombo1 = mCombo1;
    }

    public static JSONObject getmCombo2() {
        return mCombo2;
    }

    public static void setmCombo2(JSONObject mCombo2) {
        NetCallHolder.mCombo2 = mCombo2;
    }

    public static JSONObject getmCombo3() {
        return mCombo3;
    }

    public static void setmCombo3(JSONObject mCombo3) {
        NetCallHolder.mCombo3 = mCombo3;
    }

    /**
     * A null return makes fsingles request the data from the network.
     */
    public static JSONObject getSingleBetObject() {
        return mSingleBetObject;
    }

    public static void setSingleBetObject(JSONObject mSingleBetObject) {
        NetCallHolder.mSingleBetObject = mSingleBetObject;
    }

    /**
     * The getter and setter names differ, but getHistoryBetObject and setSinglesHistoryBetObject
     * work on the same field.
     */
    public static JSONObject getHistoryBetObject() {
        return mSingleBetHistoryObject;
    }

    public static void setSinglesHistoryBetObject(JSONObject mSingleBetHistoryObject) {
        NetCallHolder.mSingleBetHistoryObject = mSingleBetHistoryObject;
    }
}
