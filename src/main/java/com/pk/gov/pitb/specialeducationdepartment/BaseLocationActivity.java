package com.pk.gov.pitb.specialeducationdepartment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import location.LocationCallbacks;
import location.LocationHelper;
import location.PermissionCallback;

import helpers.DialogUtils;

/**
 * Subclasses start location updates through checkAutoTimeSettings. The latest fix is kept in the
 * static currentLocation, shared by every instance.
 */
public abstract class BaseLocationActivity
  extends BaseActivity
  implements LocationCallbacks
{
  private static final String LOG_TAG = "BaseLocationActivity";
  public static Location currentLocation;
  public LocationHelper locationHelper;
  
  @Override
  public void onProviderDisabled(String paramString)
  {
    LocationHelper.handleProviderDisabled(this, paramString);
  }
  
  @Override
  public void onLocationChanged(Location paramLocation1, Location paramLocation2, String paramString1, String paramString2)
  {
    // Only the first location argument is stored; the application's copy goes into AppData.
    currentLocation = paramLocation1;
    SpecialEducationApplication.lastLocation = paramLocation1;
    String str = "{mCurrentLocation=" + currentLocation.toString() + currentLocation.toString() + "}";
    Log.v(LOG_TAG, str);
  }
  
  @Override
  public void onConnectionFailed(int paramInt, ConnectionResult paramConnectionResult)
  {
    // Only code 1 with a resolvable result starts resolution. Its outcome returns with request
    // code 9000.
    if ((paramInt != 0) && (paramInt == 1) && (paramConnectionResult.hasResolution()))
    {
      try
      {
        paramConnectionResult.startResolutionForResult(this, 9000);
      }
      catch (IntentSender.SendIntentException localSendIntentException)
      {
        localSendIntentException.printStackTrace();
      }
    }
  }
  
  @Override
  public void checkAutoTimeSettings()
  {
    // Location providers are checked before the clock settings. While they are off, the clock
    // check never runs and onTimeSettingsValid is not reached.
    if (DialogUtils.isLocationEnabled(this))
    {
      startLocationUpdates(this);
      super.checkAutoTimeSettings();
      return;
    }
    AlertDialog localAlertDialog = new AlertDialog.Builder(this).create();
    localAlertDialog.setCancelable(false);
    localAlertDialog.setMessage("Please enable Location providers!!!");
    localAlertDialog.setCanceledOnTouchOutside(false);
    localAlertDialog.setButton(-1, "Enable", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
      {
        Intent localIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        BaseLocationActivity.this.startActivity(localIntent);
        BaseLocationActivity.this.finish();
      }
    });
    localAlertDialog.show();
    localAlertDialog.getButton(-2).setTextColor(getResources().getColor(R.color.colorBlack));
    localAlertDialog.getButton(-1).setTextColor(getResources().getColor(R.color.colorBlack));
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }
  
  @Override
  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    // Only request code 2000 is handled. A grant value of 0 is PackageManager.PERMISSION_GRANTED,
    // and only the first permission's result is read.
    if (paramInt == 2000)
    {
      if ((paramArrayOfInt.length > 0) && (paramArrayOfInt[0] == 0)) {
        startLocationUpdates(this);
      } else {
        LocationHelper.showAlertDialog(this, "Location permission is compulsory for Accessing location.", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
          {
            LocationHelper.handlePermissionDenied(BaseLocationActivity.this);
          }
        }, null);
      }
    }
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    // locationHelper stays null until permission is granted and updates start, so stopping is
    // guarded.
    if (this.locationHelper != null) {
      this.locationHelper.stopLocationUpdates();
    }
  }
  
  public void startLocationUpdates(final Context paramContext)
  {
    try
    {
      // Runtime permissions exist from API 23; below that the helper is created directly. Each
      // call replaces any earlier helper.
      if (Build.VERSION.SDK_INT >= 23)
      {
        if (!LocationHelper.hasLocationPermission(paramContext))
        {
          LocationHelper.requestLocationPermission(paramContext, new PermissionCallback()
          {
            @Override
            public void onPermissionDenied(String paramAnonymousString)
            {
              LocationHelper.handlePermissionDenied(paramContext);
            }
          });
          return;
        }
        this.locationHelper = new LocationHelper(paramContext, 0, this, 0, 2000L, 1000L, 1, 2);
        return;
      }
      this.locationHelper = new LocationHelper(paramContext, 0, this, 0, 2000L, 1000L, 1, 2);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
