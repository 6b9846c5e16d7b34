/*
 * Marker Binder interface for the location service; it adds no methods.
 */
package app.location;

import android.os.IInterface;

public interface LocationServiceInterface extends IInterface {
}
