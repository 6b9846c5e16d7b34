/*
 * Callback interface that receives a non-null Location on each change.
 */
package app.location;

import android.location.Location;

import androidx.annotation.NonNull;

public interface LocationListener {
    void onLocationChanged(@NonNull Location location);
}
