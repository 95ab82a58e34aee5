package com.daldevan.supertips.appconfig;

/**
 * This is the web configs and other related fields
 *
 */
public class AppConfig {

	/**
	 * The sheet name is appended to the end, as in BASE_URL + "TwoPlus".
	 */
	public static String BASE_URL ="https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?id=YOUR_SPREADSHEET_ID&sheet=";


}
