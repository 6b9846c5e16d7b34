/*
 * Static factories named by intent (primary to tertiary styles, plain text, success, error and
 * server error) that all delegate to Toast.makeText with the caller's context and message.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's toasts; the caller shows them. Every style is a plain Toast with the given
 * text.
 */
public class ToastHelper {

    /**
     * The duration is passed through unchanged, so it is expected to be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static Toast makePrimaryToast(Context context, String message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast makeSecondaryToast(Context context, String message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast makeTertiaryToast(Context context, String message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast makePlainToast(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast makeText(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /**
     * The success, error and server-error builders differ only in name. Each fixes the duration at
     * Toast.LENGTH_LONG, so these messages stay up longer than a short toast.
     */
    public static Toast showSuccess(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    public static Toast showError(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    public static Toast showServerError(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }
}
