/*
 * Holds app-wide statics: the preferences file name, a SharedPreferences handle that stays null
 * until some code assigns it, and the panel's base URL.
 */
package com.welvirex.live.app.SimpleClasses;

import android.content.SharedPreferences;

public class Variables {

    public static final String pref_name = "pref_name";
    public static SharedPreferences sharedPreferences;

    // The panel's base address; runs and tests point it at a panel on this machine.
    public static String base_url = "https://app-server.example/reels/panel/";
}
