/*
 * Single-method listener that LocationHelper calls with the name of the denied permission.
 */
package location;

/**
 * Hears that a permission LocationHelper needs was not granted.
 */
public interface PermissionCallback {
    void onPermissionDenied(String permission);
}
