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

import toast.ToastHelper;

public abstract class BaseActivity
  extends AppCompatActivity
{
  /**
   * When true, both clock checks are bypassed and onTimeSettingsValid runs whatever the device
   * settings are.
   */
  public static boolean skipTimeCheck;
  private AlertDialog permissionDialog;
  protected String className = getClass().getName();
  public Typeface boldTypeface;
  public Typeface lightTypeface;
  public ProgressDialog progressDialog;
  public Typeface regularTypeface;
  public Typeface semiboldTypeface;
  
  private void fetchDisplayMetrics()
  {
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
  }
  
  /**
   * Called from checkAutoTimeSettings only when the clock settings pass or skipTimeCheck is set.
   */
  public abstract void onTimeSettingsValid();
  
  /**
   * Neither dialog can be dismissed. Its only button opens the date settings and finishes this
   * activity, so the activity must be started again for the check to rerun.
   */
  public void checkAutoTimeSettings()
  {
    if ((!isAutoTimeEnabled(this)) && (!skipTimeCheck))
    {
      android.app.AlertDialog localAlertDialog2 = new android.app.AlertDialog.Builder(this).create();
      localAlertDialog2.setCancelable(false);
      localAlertDialog2.setMessage("Please enable Auto Time in the clock settings");
      localAlertDialog2.setCanceledOnTouchOutside(false);
      localAlertDialog2.setButton(-1, "Enable", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          // This action string is Settings.ACTION_DATE_SETTINGS.
          Intent localIntent = new Intent("android.settings.DATE_SETTINGS");
          BaseActivity.this.startActivity(localIntent);
          BaseActivity.this.finish();
        }
      });
      localAlertDialog2.show();
      localAlertDialog2.getButton(-2).setTextColor(getResources().getColor(R.color.colorBlack));
      localAlertDialog2.getButton(-1).setTextColor(getResources().getColor(R.color.colorBlack));
    }
    else
    {
      // The valid path returns early, so fetchDisplayMetrics runs once here and once after either
      // dialog.
      if ((isAutoTimeZoneEnabled(this)) || (skipTimeCheck))
      {
        onTimeSettingsValid();
        fetchDisplayMetrics();
        return;
      }
      android.app.AlertDialog localAlertDialog1 = new android.app.AlertDialog.Builder(this).create();
      localAlertDialog1.setCancelable(false);
      localAlertDialog1.setMessage("Please enable Auto Time Zone in the clock settings!!!");
      localAlertDialog1.setCanceledOnTouchOutside(false);
      localAlertDialog1.setButton(-1, "Enable", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          Intent localIntent = new Intent("android.settings.DATE_SETTINGS");
          BaseActivity.this.startActivity(localIntent);
          BaseActivity.this.finish();
        }
      });
      localAlertDialog1.show();
      localAlertDialog1.getButton(-2).setTextColor(getResources().getColor(R.color.colorBlack));
      localAlertDialog1.getButton(-1).setTextColor(getResources().getColor(R.color.colorBlack));
    }
    fetchDisplayMetrics();
  }
  
  public void hideKeyboard(Activity paramActivity)
  {
    // getCurrentFocus is null when no view has focus. Flag 2 is
    // InputMethodManager.HIDE_NOT_ALWAYS.
    if (paramActivity.getCurrentFocus() != null) {
      ((InputMethodManager)paramActivity.getSystemService("input_method")).hideSoftInputFromWindow(paramActivity.getCurrentFocus().getWindowToken(), 2);
    }
  }
  
  // True when automatic time is on; the time zone is checked on its own.
  public boolean isAutoTimeEnabled(Context paramContext)
  {
    // From API 17 these keys live in Settings.Global; older releases keep them in Settings.System.
    // A missing key reads as 0, meaning off.
    if (Build.VERSION.SDK_INT >= 17)
    {
      return Settings.Global.getInt(paramContext.getContentResolver(), "auto_time", 0) == 1;
    }
    return Settings.System.getInt(paramContext.getContentResolver(), "auto_time", 0) == 1;
  }
  
  public boolean isAutoTimeZoneEnabled(Context paramContext)
  {
    ContentResolver localContentResolver = paramContext.getContentResolver();
    if (Build.VERSION.SDK_INT >= 17) {
      return Settings.Global.getInt(localContentResolver, "auto_time_zone", 0) == 1;
    }
    return Settings.System.getInt(localContentResolver, "auto_time_zone", 0) == 1;
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Each instance loads its own typefaces once. createFromAsset throws if a font file is missing
    // from assets.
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
   * Confirming finishes this activity and every activity below it in the same task.
   */
  public void showFatalMessage(String paramString)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setMessage(paramString).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
      {
        BaseActivity.this.hideKeyboard(BaseActivity.this);
        ActivityCompat.finishAffinity(BaseActivity.this);
      }
    });
    AlertDialog localAlertDialog = localBuilder.create();
    localAlertDialog.show();
    localAlertDialog.getButton(-2).setTextColor(getResources().getColor(R.color.colorBlack));
    localAlertDialog.getButton(-1).setTextColor(getResources().getColor(R.color.colorBlack));
  }
  
  public void showPermissionDialog()
  {
    try
    {
      // The dialog is built once and reused, so repeated calls never stack several copies.
      if (this.permissionDialog == null)
      {
        this.permissionDialog = new AlertDialog.Builder(this).setMessage("This app may not work correctly without the requested permissions. Open the app settings screen to modify app permissions.").setCancelable(false).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
          {
            BaseActivity.this.finish();
          }
        }).setPositiveButton("Setting", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
          {
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + BaseActivity.this.getPackageName()));
            localIntent.addCategory("android.intent.category.DEFAULT");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. Any result comes back with request code
            // 16061.
            localIntent.setFlags(268435456);
            BaseActivity.this.startActivityForResult(localIntent, 16061);
          }
        }).create();
        this.permissionDialog.show();
        this.permissionDialog.getButton(-2).setTextColor(getResources().getColor(R.color.colorBlack));
        this.permissionDialog.getButton(-1).setTextColor(getResources().getColor(R.color.colorBlack));
      }
      else if (!this.permissionDialog.isShowing())
      {
        this.permissionDialog.show();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * The caller dismisses progressDialog. A second call overwrites the field, so dismiss the first
   * dialog beforehand.
   */
  public void showProgressDialog(Activity paramActivity, String paramString)
  {
    this.progressDialog = new ProgressDialog(paramActivity);
    this.progressDialog.setMessage(paramString);
    this.progressDialog.setIndeterminate(false);
    // Style 0 is ProgressDialog.STYLE_SPINNER. Back presses do not close it.
    this.progressDialog.setProgressStyle(0);
    this.progressDialog.setCancelable(false);
    this.progressDialog.show();
  }
  
  /**
   * paramInt picks one of four toast styles, 1 to 4. Any other value shows nothing. Creation or
   * display errors are only logged.
   */
  public void showToast(String paramString, int paramInt)
  {
    Toast localToast;
    try
    {
      switch (paramInt)
      {
      case 1: 
        localToast = ToastHelper.makePrimaryToast(this, paramString, 1, true);
        break;
      case 2: 
        localToast = ToastHelper.makeSecondaryToast(this, paramString, 1, true);
        break;
      case 3: 
        localToast = ToastHelper.makeTertiaryToast(this, paramString, 1, true);
        break;
      case 4: 
        localToast = ToastHelper.makePlainToast(this, paramString, 1);
        break;
      default: 
        return;
      }
      localToast.show();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
