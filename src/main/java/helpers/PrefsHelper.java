/*
 * Writes single values to the private "SpecialEducation" shared preferences file. The handle is
 * cached in a static field on the first write and reused later, whatever Context is passed. Each
 * put removes the key, stores the new value and commits synchronously. Failures are only logged,
 * so callers never see an exception or a success flag.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static final String TAG = "a";

    private static SharedPreferences prefs;

    private static void initPrefs(Context context) {
        try {
            prefs = context.getSharedPreferences("SpecialEducation", Context.MODE_PRIVATE);
        } catch (Exception e) {
            DebugLog.logException(TAG, e);
        }
    }

    public static void putBoolean(Context context, boolean value, String key) {
        try {
            // If initialisation fails, prefs stays null and this write is skipped; a later call
            // tries again.
            if (prefs == null) {
                initPrefs(context);
            }
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                try {
                    edit.remove(key);
                } catch (Exception e) {
                    DebugLog.logException(TAG, e);
                }
                edit.putBoolean(key, value);
                // commit writes to storage on the calling thread before returning.
                edit.commit();
            }
        } catch (Exception e) {
            DebugLog.logException(TAG, e);
        }
    }

    public static void putString(Context context, String value, String key) {
        try {
            if (prefs == null) {
                initPrefs(context);
            }
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                try {
                    edit.remove(key);
                } catch (Exception e) {
                    DebugLog.logException(TAG, e);
                }
                edit.putString(key, value);
                edit.commit();
            }
        } catch (Exception e) {
            DebugLog.logException(TAG, e);
        }
    }
}
