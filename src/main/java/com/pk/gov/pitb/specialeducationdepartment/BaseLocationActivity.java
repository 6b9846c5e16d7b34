/*
 * Adds a location gate in front of BaseActivity's time check and drives updates through
 * LocationHelper. Each new fix is stored both in a static field and in
 * SpecialEducationApplication.lastLocation. checkAutoTimeSettings first requires a location
 * provider to be on; it then starts updates and runs the parent's time checks. If no provider is
 * on, a dialog that cannot be cancelled opens location settings and finishes the activity. On
 * Android M and later, updates start only once permission is held, and the permission result for
 * request 2000 either starts them or shows a denial dialog. Updates stop in onStop.
 */
package com.pk.gov.pitb.specialeducationdepartment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import location.LocationCallbacks;
import location.LocationHelper;
import location.PermissionCallback;

import helpers.DialogUtils;

public abstract class BaseLocationActivity
  extends BaseActivity
  implements LocationCallbacks
{
  private static final String LOG_TAG = "BaseLocationActivity";
  /**
   * Static and shared across activities; null until the first onLocationChanged call and replaced
   * on each later one.
   */
  public static Location currentLocation;
  public LocationHelper locationHelper;
  
  @Override
  public void onProviderDisabled(String provider)
  {
    LocationHelper.handleProviderDisabled(this, provider);
  }
  
  @Override
  public void onLocationChanged(Location newLocation, Location previousLocation, String newProvider, String previousProvider)
  {
    // Only the first location argument is stored; the application's copy goes into AppData.
    currentLocation = newLocation;
    SpecialEducationApplication.lastLocation = newLocation;
    Log.v(LOG_TAG, "{mCurrentLocation=" + currentLocation.toString() + currentLocation.toString() + "}");
  }
  
  @Override
  public void onConnectionFailed(int errorCode, ConnectionResult connectionResult)
  {
    // Only errorCode 1 with a resolvable result launches the resolution, and its result returns
    // under request code 9000. Every other failure is ignored.
    if ((errorCode == 1) && (connectionResult.hasResolution()))
    {
      try
      {
        connectionResult.startResolutionForResult(this, 9000);
      }
      catch (IntentSender.SendIntentException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void checkAutoTimeSettings()
  {
    // Updates start before the parent's time checks, so they run even if a time dialog then blocks
    // the activity. While providers are off, the time checks are skipped entirely.
    if (DialogUtils.isLocationEnabled(this))
    {
      startLocationUpdates(this);
      super.checkAutoTimeSettings();
      return;
    }
    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    alertDialog.setCancelable(false);
    alertDialog.setMessage("Please enable Location providers!!!");
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Enable", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        // Finishing after opening location settings keeps this activity from going on without
        // location.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        BaseLocationActivity.this.startActivity(intent);
        BaseLocationActivity.this.finish();
      }
    });
    alertDialog.show();
    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Only request code 2000 is handled, and only the first permission's result is read.
    if (requestCode == 2000)
    {
      // An empty grantResults array, as delivered when the request is interrupted, is treated as a
      // denial.
      if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
        startLocationUpdates(this);
      } else {
        LocationHelper.showAlertDialog(this, "Location permission is compulsory for Accessing location.", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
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
  
  /**
   * Stops updates each time the activity leaves the screen. onResume here does not restart them;
   * they start again only through startLocationUpdates.
   */
  @Override
  protected void onStop()
  {
    super.onStop();
    if (this.locationHelper != null) {
      this.locationHelper.stopLocationUpdates();
    }
  }
  
  /**
   * Builds a new LocationHelper on each call and stores it in the field. On M and later without
   * permission, it requests permission and returns instead, and a denial goes to
   * handlePermissionDenied. Construction errors are only logged, leaving the field unchanged. Both
   * construction paths pass the same arguments.
   */
  public void startLocationUpdates(final Context context)
  {
    try
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      {
        if (!LocationHelper.hasLocationPermission(context))
        {
          LocationHelper.requestLocationPermission(context, new PermissionCallback()
          {
            @Override
            public void onPermissionDenied(String permission)
            {
              LocationHelper.handlePermissionDenied(context);
            }
          });
          return;
        }
        this.locationHelper = new LocationHelper(context, 0, this, 0, 2000L, 1000L, Criteria.ACCURACY_FINE, Criteria.POWER_MEDIUM);
        return;
      }
      this.locationHelper = new LocationHelper(context, 0, this, 0, 2000L, 1000L, Criteria.ACCURACY_FINE, Criteria.POWER_MEDIUM);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
