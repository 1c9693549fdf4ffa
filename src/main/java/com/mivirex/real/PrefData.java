/*
 * Opens the shared preferences named by Constant.PREF_NAME, keeps them and their editor in static
 * fields and holds key strings for spin data.
 */
package com.mivirex.real;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefData {
    Context _context;
    public static String Extraspin = "extraspin";
    public static String Spinleft = "spinleft";
    public static String SpinDate = "spinDate";
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    public static int PRIVATE_MODE = Context.MODE_PRIVATE;

    /**
     * Each new instance replaces the static pref and editor for every user of the class.
     */
    public PrefData(Context context) {
        _context = context;
        pref = _context.getSharedPreferences(Constant.PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
}
