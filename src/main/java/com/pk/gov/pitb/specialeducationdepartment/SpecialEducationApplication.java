/*
 * Loads the native keys library when the class initializes, starts the Sugar ORM context at app
 * launch, and holds the last known location for app-wide reads.
 */
package com.pk.gov.pitb.specialeducationdepartment;

import android.app.Application;
import android.location.Location;

import com.orm.SugarContext;

public class SpecialEducationApplication
  extends Application
{
  public static Location lastLocation;
  
  static
  {
    System.loadLibrary("keys");
  }
  
  /**
   * Joins latitude and longitude with a comma, so 31.5 and 74.3 give "31.5,74.3". Before any fix
   * is stored, it returns an empty string.
   */
  public static String getLocationString()
  {
    String str = "";
    if (lastLocation != null) {
      str = lastLocation.getLatitude() + "," + lastLocation.getLongitude();
    }
    return str;
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    try
    {
      // A failure here is only logged, so the app still starts without the Sugar context.
      SugarContext.init(this);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onTerminate()
  {
    super.onTerminate();
    SugarContext.terminate();
  }
}
