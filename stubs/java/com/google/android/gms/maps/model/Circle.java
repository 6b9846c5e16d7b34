/* Stand-in for Google Play services, which is not on this machine: the map draws nothing. */
package com.google.android.gms.maps.model;

public final class Circle {
    private final LatLng center;
    private final double radius;

    public Circle(LatLng center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    public LatLng getCenter() {
        return center;
    }

    /** In metres. */
    public double getRadius() {
        return radius;
    }
}
