/*
 * Provides a network check and two blocking one-button alerts titled with the app name. isOnline
 * asks the ConnectivityManager for the active network and reports false on any error.
 * showFatalError and showErrorAndExit build the same non-cancelable dialog. They differ only in
 * whether OK also finishes the host Activity, which needs the given Context to be an Activity.
 */
package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pk.gov.pitb.specialeducationdepartment.R;

public class ConnectionUtils {
    /**
     * Only checks that an active network entry exists; its connected state is not read.
     */
    public static boolean isOnline(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * When finish is true, OK closes the dialog and then the Activity behind it; when false, OK
     * only dismisses.
     */
    public static void showFatalError(final Context context, String message, final boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage(message);
        // Back and outside taps cannot close it, so OK is the only way out.
        builder.setCancelable(false);

        builder.setNegativeButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (finish) {
                            // The cast throws ClassCastException when the context is not an
                            // Activity, e.g. the application context.
                            Activity activity = (Activity) context;
                            activity.finish();
                        }
                    }
                });

        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Tints the buttons black when the dialog appears.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorBlack));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorBlack));
            }
        });

        dialog.show();
        // Buttons exist only once the dialog is shown, so the tint is applied again right after
        // show().
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorBlack));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorBlack));
    }


    /**
     * Same dialog as showFatalError with finish always true: OK always finishes the Activity.
     */
    public static void showErrorAndExit(final Context context, String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage(errorMessage);
        builder.setCancelable(false);

        builder.setNegativeButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                });

        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorBlack));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorBlack));
            }
        });

        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorBlack));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorBlack));
    }
}
