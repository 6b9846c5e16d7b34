/* Stand-in for Google Play services, which is not on this machine: the map draws nothing. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
