/*
 * Wraps error-level logging behind one static switch. report, logError and logException log the
 * exception text through logMessage and print its stack trace.
 */
package helpers;

import android.util.Log;

public class DebugLog {

    private static boolean enabled = true;

    public static void report(String TAG, Exception exception, boolean stackTrace) {
        if (enabled) {
            logMessage(TAG, "Exception = " + exception.toString());
            exception.printStackTrace();
        }
    }

    public static void logMessage(String TAG, String verboseString) {
        if (enabled) {
            // The tag is concatenated with "", so a null tag logs as "null" instead of failing.
            Log.e("" + TAG, "Data = " + verboseString);
        }
    }

    public static void logError(Exception exception) {
        report("DebugHelper", exception, true);
    }

    public static void logException(String TAG, Exception exception) {
        report(TAG, exception, true);
    }
}
