/*
 * Stores strings, booleans, ints and string lists in a single private SharedPreferences file.
 * Every write uses commit, so the value is on disk before the method returns. The static accessors
 * return the default or do nothing when the Context is null. The list methods are instance methods
 * with no null check, and they encode a list as one size entry plus one entry per element.
 */
package anime.face.changer.cartoon.transformation.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PreferenceHelper {

    /**
     * All methods read and write this one file, so keys used by different callers share one
     * namespace and must not collide.
     */
    private static final String PREF_NAME = "TBA_PreferenceHelper";

    /**
     * The lint suppression is there because commit is used deliberately for a synchronous write;
     * its boolean result is returned as the method's result.
     */
    @SuppressLint("ApplySharedPref")
    public boolean saveArray(ArrayList<String> list,String key, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // For key "x" and list ["a","b"] this writes x_size=2, x_0="a", x_1="b". Saving a shorter
        // list later leaves old higher-index entries behind, but loadArray ignores them because it
        // reads only up to the stored size.
        editor.putInt(key + "_size", list.size());
        for (int i = 0; i < list.size(); i++)
            editor.putString(key + "_" + i, list.get(i));
        return editor.commit();
    }

    public ArrayList<String> loadArray(String key, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A key never saved has no size entry, so size is 0 and an empty list is returned, never
        // null.
        int size = prefs.getInt(key + "_size", 0);
        ArrayList<String> array = new ArrayList<>();
        for (int i = 0; i < size; i++)
            array.add(prefs.getString(key + "_" + i, null));
        return array;
    }

    @SuppressLint("ApplySharedPref")
    public static void saveString(Context mContext, String key, String value) {
        // A null Context makes every save a silent no-op, and every getter below returns its
        // defValue.
        if (mContext == null) {
            return;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context mContext, String key, String defValue) {
        if (mContext == null) {
            return defValue;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    @SuppressLint("ApplySharedPref")
    public static void saveBoolean(Context mContext, String key, boolean value) {
        if (mContext == null) {
            return;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context mContext, String key, boolean defValue) {
        if (mContext == null) {
            return defValue;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    @SuppressLint("ApplySharedPref")
    public static void saveInt(Context mContext, String key, int value) {
        if (mContext == null) {
            return;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(Context mContext, String key, int defValue) {
        if (mContext == null) {
            return defValue;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }
}
