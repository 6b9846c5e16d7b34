/* Stand-in for Google Play services, which is not on this machine: the map draws nothing. */
package com.google.android.gms.maps.model;

/** A marker image; the map draws none. */
public final class BitmapDescriptor {
}
