/*
 * Checks pieces of the location and sign-in libraries: parcel creators reading safe-parcel
 * objects, the location API entry points and the sign-in client builders. intFields builds the
 * parcels for the int-only cases. Creators must read known field ids, skip unknown ones by their
 * length, and keep defaults for absent fields. The class does not extend AppTest, so the location
 * test sets up the device itself.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.location.LocationAvailabilityCreator;
import app.location.LocationAvailabilityStatus;
import app.location.LocationRequestCreator;
import app.location.LocationSamplingRequest;
import app.location.LocationServices;
import host.Device;
import parcel.IntCreator;
import signinclient.SignInClientImpl;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /** A safe-parcel object holding the given int fields (id, value pairs), read back from the start. */
    private static Parcel intFields(int... idValue) {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Each pair writes one int field; for example, intFields(1, 7, 2, 42) holds field 1 = 7
        // and field 2 = 42. An odd number of arguments throws ArrayIndexOutOfBoundsException at
        // idValue[i + 1].
        for (int i = 0; i < idValue.length; i += 2) {
            SafeParcelWriter.writeInt(parcel, idValue[i], idValue[i + 1]);
        }
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // finishObjectHeader has filled in the object's length, and the position goes back to 0 so
        // the creator starts at the header.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void creatorsReadTheirFieldsAndSkipUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, false);
        SafeParcelWriter.writeLong(parcel, 2, 100L);
        SafeParcelWriter.writeFloat(parcel, 3, 2.5f);
        // Field 9 is a string the request creator does not read. It sits between known fields, so
        // fields 4 and 5 are read correctly only if it is skipped by its length.
        SafeParcelWriter.writeString(parcel, 9, "unknown", false);
        SafeParcelWriter.writeLong(parcel, 4, 99L);
        SafeParcelWriter.writeInt(parcel, 5, 3);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        LocationSamplingRequest request = (LocationSamplingRequest) new LocationRequestCreator().createFromParcel(parcel);
        assertTrue(!request.enabled && request.interval == 100L && request.threshold == 2.5f && request.expiration == 99L && request.maxUpdates == 3);

        // Field 7 is not read as firstStatus, which stays 1 rather than taking 5. Field 2 gives
        // secondStatus 1000, and the unwritten timestamp stays -1.
        LocationAvailabilityStatus status = (LocationAvailabilityStatus) new LocationAvailabilityCreator().createFromParcel(intFields(7, 5, 2, 1000));
        assertEquals(1, status.firstStatus);
        assertEquals(1000, status.secondStatus);
        assertEquals(-1L, status.firstTimestamp);

        // IntCreator takes its value from field 2 (42) and ignores field 1.
        assertEquals(42, new IntCreator().createFromParcel(intFields(1, 7, 2, 42)).value);
    }

    @Test
    public void missingFieldsKeepTheirDefaults() {
        LocationSamplingRequest request = (LocationSamplingRequest) new LocationRequestCreator().createFromParcel(intFields());
        // An empty object keeps every default: enabled, interval 50, threshold 0, and the largest
        // values for expiration and update count.
        assertTrue(request.enabled && request.interval == 50L && request.threshold == 0f
                && request.expiration == Long.MAX_VALUE && request.maxUpdates == Integer.MAX_VALUE);
        assertEquals(-1L, ((LocationAvailabilityStatus) new LocationAvailabilityCreator().createFromParcel(intFields())).secondTimestamp);
        // Field 3 is not the value field, so value stays 0.
        assertEquals(0, new IntCreator().createFromParcel(intFields(3, 9)).value);
    }

    @Test
    public void locationAndSignInApisBuildTheirClients() throws Exception {
        // Sets a location fix at 31.5, 74.3. getResult is read at once, so the last-location task
        // must already be complete.
        Device.setUp(31.5, 74.3);
        assertNotNull(LocationServices.API);
        assertNotNull(LocationServices.FUSED_LOCATION_API);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(31.5, LocationServices.getFusedLocationProviderClient(activity).getLastLocation().getResult().getLatitude(), 0);

        assertNotNull(SignIn.API);
        Context context = RuntimeEnvironment.getApplication();
        ClientSettings settings = ClientSettings.createDefault(context);
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }
        };
        assertTrue(SignIn.CLIENT_BUILDER.buildClient(context, Looper.getMainLooper(), settings, SignInOptions.DEFAULT,
                callbacks, result -> { }) instanceof SignInClientImpl);
        try {
            // With null callbacks the internal builder throws NullPointerException, which the test
            // requires; reaching fail() would mean it built a client.
            SignIn.INTERNAL_CLIENT_BUILDER.buildClient(context, Looper.getMainLooper(), settings, new InternalOptions(), null, null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
