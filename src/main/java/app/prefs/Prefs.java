/*
 * Provides static wrappers over SharedPreferences, opened in private mode through
 * AppContext.context. Each write builds its own editor and calls commit, which saves
 * synchronously, so the caller waits until the write finishes.
 */
package app.prefs;

import com.bradaria.android.utils.AppContext;

/**
 * Every accessor opens the preferences file on each call; most use the "config_bradaria" file.
 */
public class Prefs {


    public static boolean getBoolean2(String key2, boolean b) {
        return AppContext.context.getSharedPreferences("config_bradaria", 0).getBoolean(key2, b);
    }



    public static long getLong2(String key2, long b) {
        return AppContext.context.getSharedPreferences("config_bradaria", 0).getLong(key2, b);
    }


    /**
     * Reads from the file named by preName instead of the default file, and a missing key returns
     * an empty string.
     */
    public static String getString2(String s, String preName) {
        return AppContext.context.getSharedPreferences(preName, 0).getString(s, "");
    }

    /**
     * The value comes first and the key second here and in putLong2, the reverse of putString2 and
     * putBoolean2.
     */
    public static void putInt2(int key2, String i) {
        AppContext.context.getSharedPreferences("config_bradaria", 0).edit().putInt(i, key2).commit();
    }

    public static void putLong2(long key2, String i) {
        AppContext.context.getSharedPreferences("config_bradaria", 0).edit().putLong(i, key2).commit();
    }

    public static void putString2(String key2, String i) {
        AppContext.context.getSharedPreferences("config_bradaria", 0).edit().putString(key2, i).commit();
    }


    public static void putStringInFile(String key2, String i, String preName) {
        AppContext.context.getSharedPreferences(preName, 0).edit().putString(key2, i).commit();
    }

    public static void putBoolean2(String key2, boolean i) {
        AppContext.context.getSharedPreferences("config_bradaria", 0).edit().putBoolean(key2, i).commit();
    }
}
