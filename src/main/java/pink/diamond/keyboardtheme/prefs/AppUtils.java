/*
 * Static helpers over one private SharedPreferences file named after the package, holding an int
 * theme position and boolean flags such as "isOpen". Writes use commit, so the value is saved
 * before the call returns and a screen started next reads it.
 */
package pink.diamond.keyboardtheme.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen theme and app flags, kept in the same private preferences file as AdPrefs.
 */
public final class AppUtils {
    private static final String SELECTED_THEME_KEY = "selected_theme";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void saveSelectedTheme(Context context, int position) {
        prefs(context).edit().putInt(SELECTED_THEME_KEY, position).commit();
    }

    public static int getSelectedTheme(Context context) {
        // 0 until a theme has been chosen.
        return prefs(context).getInt(SELECTED_THEME_KEY, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        // A key never written reads as false.
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }
}
