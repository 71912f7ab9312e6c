package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application context, set by PBTabMainActivity, and the app's string preferences.
 */
public class AppContext {

    public static Context context;

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("paperbox", Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when there is none. */
    public static String get(String key) {
        return prefs().getString(key, "");
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
