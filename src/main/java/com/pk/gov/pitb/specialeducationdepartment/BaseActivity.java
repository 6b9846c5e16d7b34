/*
 * Supplies shared behaviour for the app's activities: it loads four Open Sans typefaces from
 * assets at creation, gates work on the device's automatic time settings, and shows common dialogs
 * and toasts. A subclass calls checkAutoTimeSettings. Only when automatic time and time zone are
 * both on, or the static skip flag is set, does it reach onTimeSettingsValid. Otherwise a dialog
 * that cannot be cancelled sends the user to date settings and finishes the activity. The
 * permission dialog is built once and reused, while the progress dialog field holds only the
 * latest dialog shown.
 */
package com.pk.gov.pitb.specialeducationdepartment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import pub.devrel.easypermissions.AppSettingsDialog;

import toast.ToastHelper;

public abstract class BaseActivity
  extends AppCompatActivity
{
  /**
   * Static, so it is shared by every activity in the process. When true, both time checks pass and
   * onTimeSettingsValid runs whatever the device settings are.
   */
  public static boolean skipTimeCheck;
  /**
   * Built lazily by showPermissionDialog and kept, so repeated calls re-show one dialog instead of
   * stacking new ones.
   */
  private AlertDialog permissionDialog;
  protected String className = getClass().getName();
  public Typeface boldTypeface;
  public Typeface lightTypeface;
  /**
   * Overwritten by each showProgressDialog call; that call does not dismiss a dialog shown
   * earlier.
   */
  public ProgressDialog progressDialog;
  public Typeface regularTypeface;
  public Typeface semiboldTypeface;
  
  private void fetchDisplayMetrics()
  {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
  }
  
  /**
   * Called by checkAutoTimeSettings only once both automatic time and time zone pass, or the skip
   * flag is set; it is where a subclass continues after the check.
   */
  public abstract void onTimeSettingsValid();
  
  /**
   * Checks automatic time first and the time zone second. With time on and zone off, the time zone
   * dialog appears. With time off, only the time dialog appears, whatever the zone. Neither dialog
   * closes on back or an outside touch, and its single button is the only way out.
   */
  public void checkAutoTimeSettings()
  {
    if ((!isAutoTimeEnabled(this)) && (!skipTimeCheck))
    {
      android.app.AlertDialog autoTimeDialog = new android.app.AlertDialog.Builder(this).create();
      autoTimeDialog.setCancelable(false);
      autoTimeDialog.setMessage("Please enable Auto Time in the clock settings");
      autoTimeDialog.setCanceledOnTouchOutside(false);
      autoTimeDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Enable", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // Finishing right after opening date settings removes this activity, so it cannot carry
          // on past the failed check when the user leaves settings.
          Intent intent = new Intent("android.settings.DATE_SETTINGS");
          BaseActivity.this.startActivity(intent);
          BaseActivity.this.finish();
        }
      });
      autoTimeDialog.show();
      autoTimeDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
      autoTimeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }
    else
    {
      // Reached when automatic time is on or the skip flag is set; the flag alone also passes this
      // branch, so skipping bypasses both checks.
      if ((isAutoTimeZoneEnabled(this)) || (skipTimeCheck))
      {
        onTimeSettingsValid();
        fetchDisplayMetrics();
        return;
      }
      android.app.AlertDialog autoTimeZoneDialog = new android.app.AlertDialog.Builder(this).create();
      autoTimeZoneDialog.setCancelable(false);
      autoTimeZoneDialog.setMessage("Please enable Auto Time Zone in the clock settings!!!");
      autoTimeZoneDialog.setCanceledOnTouchOutside(false);
      autoTimeZoneDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Enable", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          Intent intent = new Intent("android.settings.DATE_SETTINGS");
          BaseActivity.this.startActivity(intent);
          BaseActivity.this.finish();
        }
      });
      autoTimeZoneDialog.show();
      autoTimeZoneDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
      autoTimeZoneDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }
    // Runs after either dialog has been shown; the passing path calls it itself before returning.
    fetchDisplayMetrics();
  }
  
  /**
   * Acts on the given activity's focused view, which need not be this activity. HIDE_NOT_ALWAYS
   * hides the keyboard only if the user did not open it explicitly.
   */
  public void hideKeyboard(Activity activity)
  {
    // getCurrentFocus is null when no view has focus.
    if (activity.getCurrentFocus() != null) {
      ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
  
  // True when automatic time is on; the time zone is checked on its own.
  public boolean isAutoTimeEnabled(Context context)
  {
    // The flag is read from Settings.Global from API 17 (JELLY_BEAN_MR1) and from Settings.System
    // before that. A missing value defaults to 0 and counts as off.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
    {
      return Settings.Global.getInt(context.getContentResolver(), "auto_time", 0) == 1;
    }
    return Settings.System.getInt(context.getContentResolver(), "auto_time", 0) == 1;
  }
  
  /**
   * Same API split and default of 0 as isAutoTimeEnabled, applied to the automatic time zone flag.
   */
  public boolean isAutoTimeZoneEnabled(Context context)
  {
    ContentResolver contentResolver = context.getContentResolver();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return Settings.Global.getInt(contentResolver, "auto_time_zone", 0) == 1;
    }
    return Settings.System.getInt(contentResolver, "auto_time_zone", 0) == 1;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Each font is loaded only if its field is still null, so a typeface assigned before
    // super.onCreate runs is kept.
    if (this.boldTypeface == null) {
      this.boldTypeface = Typeface.createFromAsset(getAssets(), "opensansbold.ttf");
    }
    if (this.regularTypeface == null) {
      this.regularTypeface = Typeface.createFromAsset(getAssets(), "opensansregular.ttf");
    }
    if (this.lightTypeface == null) {
      this.lightTypeface = Typeface.createFromAsset(getAssets(), "opensanslight.ttf");
    }
    if (this.semiboldTypeface == null) {
      this.semiboldTypeface = Typeface.createFromAsset(getAssets(), "opensanssemibold.ttf");
    }
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
  }
  
  /**
   * The dialog's only button is OK. Pressing it hides the keyboard, then finishes this activity
   * and the activities below it in the task that share its affinity.
   */
  public void showFatalMessage(String message)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        BaseActivity.this.hideKeyboard(BaseActivity.this);
        ActivityCompat.finishAffinity(BaseActivity.this);
      }
    });
    AlertDialog alertDialog = builder.create();
    alertDialog.show();
    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
  }
  
  /**
   * The first call builds and shows the dialog; later calls re-show it only when hidden. Cancel
   * finishes the activity. Setting opens this app's details screen under AppSettingsDialog's
   * default request code, so any result arrives in onActivityResult with that code. Errors while
   * building or showing are only logged.
   */
  public void showPermissionDialog()
  {
    try
    {
      if (this.permissionDialog == null)
      {
        this.permissionDialog = new AlertDialog.Builder(this).setMessage("This app may not work correctly without the requested permissions. Open the app settings screen to modify app permissions.").setCancelable(false).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            BaseActivity.this.finish();
          }
        }).setPositiveButton("Setting", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + BaseActivity.this.getPackageName()));
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseActivity.this.startActivityForResult(intent, AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE);
          }
        }).create();
        this.permissionDialog.show();
        this.permissionDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        this.permissionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
      }
      else if (!this.permissionDialog.isShowing())
      {
        this.permissionDialog.show();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Uses the passed activity as its window context, which may differ from this one, and shows an
   * uncancelable spinner.
   */
  public void showProgressDialog(Activity activity, String message)
  {
    this.progressDialog = new ProgressDialog(activity);
    this.progressDialog.setMessage(message);
    this.progressDialog.setIndeterminate(false);
    // Back presses do not close it.
    this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    this.progressDialog.setCancelable(false);
    this.progressDialog.show();
  }
  
  /**
   * toastType picks one of four toast styles, 1 to 4. Any other value shows nothing. Creation or
   * display errors are only logged.
   */
  public void showToast(String message, int toastType)
  {
    Toast toast;
    try
    {
      switch (toastType)
      {
      case 1: 
        toast = ToastHelper.makePrimaryToast(this, message, Toast.LENGTH_LONG, true);
        break;
      case 2: 
        toast = ToastHelper.makeSecondaryToast(this, message, Toast.LENGTH_LONG, true);
        break;
      case 3: 
        toast = ToastHelper.makeTertiaryToast(this, message, Toast.LENGTH_LONG, true);
        break;
      case 4: 
        toast = ToastHelper.makePlainToast(this, message, Toast.LENGTH_LONG);
        break;
      default: 
        return;
      }
      // Reached only for types 1 to 4, because the default case returns before a toast is
      // assigned.
      toast.show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
