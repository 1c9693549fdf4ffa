/*
 * Reads and writes boolean flags in the app's default SharedPreferences. The static strings are
 * the keys other screens pass in, such as video_screen for the video cooldown flag.
 */
package com.mivirex.real;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Utils {
    public static String simple_spin = "simple_spin", lucky_spin = "lucky_spin", video_screen = "special_video",scratch_card="scratch_card";

    public static void setPref(Context ctx, String key, Boolean value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, value);
        // commit writes synchronously, so a getPref right after this call sees the new value.
        edit.commit();
    }
    public static Boolean getPref(Context ctx, String key, Boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(key, defaultValue);
    }
}
