/*
 * Mixes helpers for location checks, request metadata, date strings, distances and alert dialogs.
 * buildAppData stamps an AppData with the source from Constants, the current time from
 * getDateTime, a fixed version and the application's location string. distanceKm parses an
 * institute's "lat,lng" text. The dialog methods create an AlertDialog, show it, then tint its
 * buttons black. showDialog, showMessage and showConfirm skip a null context and send any
 * exception to DebugLog.
 */
package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.Window;

import com.google.android.gms.maps.model.LatLng;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.SpecialEducationApplication;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;
import com.pk.gov.pitb.specialeducationdepartment.send.AppData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DialogUtils {
    /**
     * True only when both the GPS and network providers are on; either one off gives false.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps_enabled && network_enabled);
    }

    public static AppData buildAppData() {
        AppData appData = new AppData();
        appData.setSource(Constants.SOURCE);
        appData.setDebug(false);
        appData.setDateTime(getDateTime());
        // The version is a fixed string, not read from the installed package.
        appData.setAppVersion("1.1");
        appData.setLocation(SpecialEducationApplication.getLocationString());

        return appData;
    }

    /**
     * Both date helpers use the device's default locale and time zone.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * For a stored "31.5, 74.3" each part is trimmed and parsed. The result is 0 when the text is
     * null or empty, does not split into exactly two parts, or latLng is null. A part that is not
     * a number throws NumberFormatException to the caller.
     */
    public static double distanceKm(Institute ins, LatLng latLng) {
        float[] results = new float[1];
        String insLoc = ins.getLocation();
        if (insLoc != null && !insLoc.equalsIgnoreCase("")) {
            String[] locArr = insLoc.split(",");
            if (locArr.length == 2 && latLng != null)
                Location.distanceBetween(Double.parseDouble(locArr[0].trim()), Double.parseDouble(locArr[1].trim()), latLng.latitude, latLng.longitude, results);
            else return 0;
        } else return 0;

        // distanceBetween gives meters, so 2500 m returns 2.5.
        return results[0] / 1000;
    }

    /**
     * Returns a new map on each call, so callers may add their own entries.
     */
    public static Map<String, String> inputTypeParams() {
        Map<String, String> dataBundle = new HashMap<String, String>();
        dataBundle.put("input_type_local", Constants.INPUT_TYPE);
        return dataBundle;
    }

    /**
     * Tapping OK finishes the activity whatever isCancel is. When isCancel is true, back only
     * dismisses the dialog.
     */
    public static void showAlert(Activity activity, String title, String msg, boolean isCancel) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCancelable(isCancel);
        String option = activity.getResources().getString(R.string.ok);
        // This two-argument setButton fills the positive button slot.
        dialog.setButton(option, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorBlack));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorBlack));
            }
        });
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorBlack));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorBlack));
    }

    public static void showDialog(Context context, DialogInterface.OnClickListener listener, String message, String title) {
        if (context != null) {
            try {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(context.getString(R.string.ok), listener)
                        .create();

                // The empty title bar is removed for a null or blank title. This must happen
                // before show(), since window features cannot be requested after the content is
                // set.
                if (title == null || title.trim().length() == 0) {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                }

                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorBlack));
            } catch (Exception e) {
                DebugLog.logError(e);
            }
        }
    }

    /**
     * Shows a dialog without a title. The null listener means OK only dismisses, and the dialog
     * stays cancelable by back.
     */
    public static void showMessage(Context context, String message) {
        if (context != null) {
            try {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton(context.getString(R.string.ok), null)
                        .create();

                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorBlack));

            } catch (Exception e) {
                DebugLog.logError(e);
            }
        }
    }

    /**
     * Either listener may be null; that button then only dismisses. The dialog stays cancelable,
     * so back closes it without calling either listener.
     */
    public static void showConfirm(Context context, String title, String message, String positiveBtnTxt, DialogInterface.OnClickListener positiveBtnListener, String negativeBtnTxt, DialogInterface.OnClickListener negativeBtnListener) {
        if (context != null) {
            try {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(negativeBtnTxt, negativeBtnListener)
                        .setPositiveButton(positiveBtnTxt, positiveBtnListener)
                        .create();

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
            } catch (Exception e) {
                DebugLog.logError(e);
            }
        }
    }
}
