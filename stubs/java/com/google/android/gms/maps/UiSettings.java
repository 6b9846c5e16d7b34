/* Stand-in for Google Play services, which is not on this machine: the map draws nothing. */
package com.google.android.gms.maps;

public final class UiSettings {
    /** There is no button to show. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
