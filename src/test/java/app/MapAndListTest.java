/*
 * Checks the map and list tabs on synced data. It covers a marker for every institute, a camera
 * and 50 km circle centred on the device, and the beyond-radius warning. It also covers the marker
 * sheet and profile launch, a single map after recreation, skipping an institute with no usable
 * location, and the list's search and row clicks.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.activity.DashboardActivity;
import com.pk.gov.pitb.specialeducationdepartment.activity.SchoolProfileActivity;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import host.Device;

public class MapAndListTest extends AppTest {

    /** The map fragments in the dashboard and in its pages. */
    private static List<SupportMapFragment> mapFragments(DashboardActivity dashboard) {
        // Idles first so pending fragment transactions are committed before the managers are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<SupportMapFragment> maps = new ArrayList<>();
        // Looks one level down as well, since the map may be a child of a page or a page itself;
        // counting both levels exposes a duplicate map.
        for (Fragment page : dashboard.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
                if (fragment instanceof SupportMapFragment) {
                    maps.add((SupportMapFragment) fragment);
                }
            }
            if (page instanceof SupportMapFragment) {
                maps.add((SupportMapFragment) page);
            }
        }
        return maps;
    }

    private static GoogleMap map(DashboardActivity dashboard) {
        // A one-element array lets the lambda store the map, which is read as soon as getMapAsync
        // returns.
        GoogleMap[] map = new GoogleMap[1];
        mapFragments(dashboard).get(0).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    private static Marker marker(GoogleMap map, String institutionNo) {
        for (Marker marker : map.getMarkers()) {
            // Each marker's tag is its Institute, matched here by institution number.
            if (((Institute) marker.getTag()).getInstitutionNo().equals(institutionNo)) {
                return marker;
            }
        }
        throw new AssertionError("no marker for " + institutionNo);
    }

    @Test
    public void mapShowsEveryInstituteAroundTheUserAndOpensProfiles() throws Exception {
        DashboardActivity dashboard = syncedDashboard().get();
        GoogleMap map = map(dashboard);
        // Four institutes give four markers, including the one beyond 50 km, so the map shows all
        // of them and not just those in range.
        assertEquals(4, map.getMarkers().size());
        assertEquals(31.5390, marker(map, "103").getPosition().latitude, 1e-9);
        assertEquals(74.3290, marker(map, "103").getPosition().longitude, 1e-9);
        // The camera is centred on the device at zoom 9, and the circle's radius is 50000 metres,
        // 50 km, around the same point.
        assertEquals(LAT, map.getCameraTarget().latitude, 1e-9);
        assertEquals(9f, map.getCameraZoom(), 0f);
        Circle circle = map.getCircles().get(0);
        assertEquals(50000, circle.getRadius(), 0);
        assertEquals(LNG, circle.getCenter().longitude, 1e-9);

        // Clicking the institute outside the radius shows the warning and also opens the details
        // sheet.
        map.clickMarker(marker(map, "201"));
        assertEquals("No transport will be available, as it is beyond 50 KMs radius!!!", message(latestDialog()));
        // The sheet is taken as the parent of its view-profile button, so the other fields are
        // read from that same sheet.
        View sheet = (View) dashboard.getWindow().getDecorView().findViewById(R.id.btn_view_profile).getParent();
        assertEquals("Special Education Centre Multan Cantt", ((TextView) sheet.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("150", ((TextView) sheet.findViewById(R.id.tv_num_student)).getText().toString());
        assertEquals("21", ((TextView) sheet.findViewById(R.id.tv_no_staff_value)).getText().toString());
        assertEquals("4", ((TextView) sheet.findViewById(R.id.tv_no_vehicle_value)).getText().toString());
        // View profile passes the whole Institute as a Serializable extra under data_institute.
        click(sheet.findViewById(R.id.btn_view_profile));
        Intent profile = started(dashboard);
        assertEquals(SchoolProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("201", ((Institute) profile.getSerializableExtra("data_institute")).getInstitutionNo());
    }

    @Test
    public void recreatedDashboardKeepsOneMap() throws Exception {
        ActivityController<DashboardActivity> controller = syncedDashboard();
        // recreate destroys and rebuilds the activity; restored pages plus newly added ones could
        // hold two maps, which the count of 1 rules out.
        controller.recreate();
        assertEquals(1, mapFragments(controller.get()).size());
        assertEquals(4, map(controller.get()).getMarkers().size());
    }

    @Test
    public void instituteWithoutUsableLocationHasNoMarkerAndAnEmptyProfileMap() throws Exception {
        // Runs the sync first, then saves the extra institute so it sits alongside the synced
        // rows.
        startSplash();
        Institute unplaced = new Institute();
        unplaced.setInstitutionNo("301");
        unplaced.setInstitutionName("Unplaced");
        // An empty location string holds no coordinates to place a marker with.
        unplaced.setLocation("");
        unplaced.save();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Still four markers: the unplaced institute adds none.
        assertEquals(4, map(dashboard).getMarkers().size());

        // Opened directly with that institute, the profile still shows its name but places no
        // marker on its own map.
        SchoolProfileActivity profile = Robolectric.buildActivity(SchoolProfileActivity.class,
                new Intent().putExtra("data_institute", unplaced)).setup().get();
        assertEquals("Unplaced", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) profile.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertTrue(map[0].getMarkers().isEmpty());
    }

    @Test
    public void markerWithin50kmShowsNoWarning() throws Exception {
        DashboardActivity dashboard = syncedDashboard().get();
        GoogleMap map = map(dashboard);
        map.clickMarker(marker(map, "102"));
        // Within the radius no alert appears; no dialog at all, or one that is not an AlertDialog,
        // both pass.
        assertTrue(latestDialog() == null || !(latestDialog() instanceof AlertDialog));
        assertNotNull(dashboard.getWindow().getDecorView().findViewById(R.id.btn_view_profile));
    }

    @Test
    public void listSearchesByFourOrMoreCharactersAndFallsBackToAll() throws Exception {
        DashboardActivity dashboard = syncedDashboard().get();
        RecyclerView list = dashboard.findViewById(R.id.rv_school);
        EditText search = dashboard.findViewById(R.id.et_school_search);
        assertEquals(4, list.getAdapter().getItemCount());
        // BLIND matches one institute, so matching ignores case. The three letters bli and a term
        // with no match both fall back to all four, while centre matches two.
        search.setText("BLIND");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("bli");
        assertEquals(4, list.getAdapter().getItemCount());
        search.setText("nowhere");
        assertEquals(4, list.getAdapter().getItemCount());
        search.setText("centre");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void listRowOpensTheProfileWithAWarningBeyond50km() throws Exception {
        DashboardActivity dashboard = syncedDashboard().get();
        // Moving to the same point delivers a fix, so the current location is set before distances
        // are computed.
        Device.moveTo(LAT, LNG);
        RecyclerView list = dashboard.findViewById(R.id.rv_school);
        layout(list);
        // Row 0 lies within 50 km, so its click opens the profile at once.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_container));
        assertEquals("101", ((Institute) started(dashboard).getSerializableExtra("data_institute")).getInstitutionNo());

        // Row 3 is the distant institute: its click starts nothing until the warning's OK button
        // opens the profile.
        click(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_container));
        assertFalse(started(dashboard) != null);
        AlertDialog warning = (AlertDialog) latestDialog();
        assertEquals("No transport will be available, as it is beyond 50 KMs radius!!!", message(warning));
        click(warning.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("201", ((Institute) started(dashboard).getSerializableExtra("data_institute")).getInstitutionNo());
    }
}
