/*
 * Exposes the string from native getUrl; the native library, named keys, is loaded by
 * SpecialEducationApplication's static initializer.
 */
package com.pk.gov.pitb.specialeducationdepartment;

public class Keys
{
  public static String getUrlValue()
  {
    return getUrl();
  }
  
  private static native String getUrl();
}
