/*
 * Static wrapper over the app's default SharedPreferences, holding the player names and a full-ads
 * counter. init must run first: it stores the preferences and one shared editor that every setter
 * writes into and then applies. destroy applies anything still pending and drops both references,
 * after which every accessor would hit null. The put overloads remove the key instead of storing a
 * null value, or an empty one for strings, and the name getters turn a missing value into a
 * default.
 */
package com.privitra.tictactoe.pack.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class SharedPrefUtils {
    /**
     * One editor is reused for all writes, so edits from different setters collect on it until
     * apply is called.
     */
    private static SharedPreferences.Editor sPrefsEditor;
    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        sPrefsEditor = sPrefs.edit();
    }

    public static void destroy() {
        sPrefsEditor.apply();
        sPrefsEditor = null;
        sPrefs = null;
    }

    public static SharedPreferences getPrefs() {
        return sPrefs;
    }

    /**
     * Each overload returns the shared editor so callers can chain apply; a null value deletes the
     * key rather than storing anything.
     */
    private static SharedPreferences.Editor put(String key, Boolean value) {
        if (value == null) {
            sPrefsEditor.remove(key);
        } else {
            sPrefsEditor.putBoolean(key, value);
        }
        return sPrefsEditor;
    }

    private static SharedPreferences.Editor put(String key, Float value) {
        if (value == null) {
            sPrefsEditor.remove(key);
        } else {
            sPrefsEditor.putFloat(key, value);
        }
        return sPrefsEditor;
    }

    private static SharedPreferences.Editor put(String key, Integer value) {
        if (value == null) {
            sPrefsEditor.remove(key);
        } else {
            sPrefsEditor.putInt(key, value);
        }
        return sPrefsEditor;
    }

    private static SharedPreferences.Editor put(String key, Long value) {
        if (value == null) {
            sPrefsEditor.remove(key);
        } else {
            sPrefsEditor.putLong(key, value);
        }
        return sPrefsEditor;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so setPlayer1("") deletes the stored name and
     * getPlayer1 then returns Player1.
     */
    public static SharedPreferences.Editor put(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            sPrefsEditor.remove(key);
        } else {
            sPrefsEditor.putString(key, value);
        }
        return sPrefsEditor;
    }

    public static void setFullAdsCount(Integer count) {
        put(Keys.Global.FULL_ADS_COUNT, count).apply();
    }

    public static int getFullAdsCount() {
        // Returns 0 when the count has never been stored or was removed by setting null.
        return getPrefs().getInt(Keys.Global.FULL_ADS_COUNT, 0);
    }

    public static void setPlayer1(String name) {
        put(Keys.Global.player1, name).apply();
    }

    public static void setPlayer2(String name) {
        put(Keys.Global.player2, name).apply();
    }

    public static String getPlayer1() {
        String name = getPrefs().getString(Keys.Global.player1, "");
        // A missing key yields the "" default, which becomes Player1; the literal text null, in
        // any letter case, is also replaced.
        if (name == null || name.isEmpty() || name.equalsIgnoreCase("null")) {
            name = "Player1";
        }
        return name;
    }

    public static String getPlayer2() {
        String name = getPrefs().getString(Keys.Global.player2, "");
        if (name == null || name.isEmpty() || name.equalsIgnoreCase("null")) {
            // Same rule as getPlayer1, but the fallback is Computer.
            name = "Computer";
        }
        return name;
    }

    /**
     * Holds the key names so setters and getters share the same strings.
     */
    public interface Keys {

        interface Global {
            String FULL_ADS_COUNT = "FULLADSCOUNT";
            String player1 = "Global.player1";
            String player2 = "Global.player2";
        }

    }
}
