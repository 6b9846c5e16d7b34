/* Stand-in for Google Play services, which is not on this machine. */
package com.google.android.gms.location;

/** Only named as a type by app.location. */
public final class LocationRequest {
}
