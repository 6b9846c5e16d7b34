/*
 * Drives the institute profile screen and its inquiry form under Robolectric. It checks the map,
 * the expandable information list, fragment switching across recreation, field validation, CNIC
 * formatting and each way the server can answer an inquiry. Every profile is opened after the
 * splash has synced data, because the institute passed as the "data_institute" extra is read back
 * from the Sugar database by institution_no. The helpers chain: profileController opens the
 * profile, inquiryFormController accepts the terms on it, fill writes the five fields, and send
 * also clicks submit and waits for a new toast. Results are judged by toasts, finishing state,
 * saved StudentSend rows and the requests in server.inquiries.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.activity.HistoryActivity;
import com.pk.gov.pitb.specialeducationdepartment.activity.SchoolProfileActivity;
import com.pk.gov.pitb.specialeducationdepartment.fragment.InquiryFragment;
import com.pk.gov.pitb.specialeducationdepartment.fragment.SchoolInformationFragment;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;
import com.pk.gov.pitb.specialeducationdepartment.send.StudentSend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import host.Device;

public class ProfileInquiryTest extends AppTest {

    private static Institute institute(String institutionNo) {
        // Takes the first row with that institution_no. With no match, get(0) throws
        // IndexOutOfBoundsException, so startSplash must already have filled the table.
        return SugarRecord.find(Institute.class, "institution_no=?", institutionNo).get(0);
    }

    private static ActivityController<SchoolProfileActivity> profileController(String institutionNo) throws Exception {
        // This must run before institute(...) on the next line, which needs the synced rows.
        startSplash();
        Intent intent = new Intent().putExtra("data_institute", institute(institutionNo));
        // setup() runs the activity through create, start and resume, so its views and fragments
        // exist when the controller is returned.
        return Robolectric.buildActivity(SchoolProfileActivity.class, intent).setup();
    }

    private static SchoolProfileActivity profile(String institutionNo) throws Exception {
        // The controller is dropped here; tests that recreate the activity call profileController
        // or inquiryFormController instead to keep it.
        return profileController(institutionNo).get();
    }

    /** Accepts the terms on the profile of institute 101 and returns it with the inquiry form shown. */
    private static ActivityController<SchoolProfileActivity> inquiryFormController() throws Exception {
        ActivityController<SchoolProfileActivity> controller = profileController("101");
        // Opens the terms dialog, which latestDialog then returns as the newest dialog shown.
        click(controller.get().findViewById(R.id.add_inquiry));
        ((CheckBox) latestDialog().findViewById(R.id.cb_terms_condition)).setChecked(true);
        // Ticking the box only posts its work. Idling the main looper lets the dialog close and
        // the InquiryFragment be committed before the controller is handed back.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    private static SchoolProfileActivity inquiryForm() throws Exception {
        return inquiryFormController().get();
    }

    /** The fragments shown in the profile's frame_container. */
    private static List<Fragment> shown(SchoolProfileActivity profile) {
        List<Fragment> shown = new ArrayList<>();
        // The manager also holds fragments outside the container, such as the map, so only those
        // with the container's id are kept. A list of two would mean a fragment was added twice.
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frame_container) {
                shown.add(fragment);
            }
        }
        return shown;
    }

    private static void fill(SchoolProfileActivity form, String name, String cnic, String number, String age, String message) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_cnic)).setText(cnic);
        ((EditText) form.findViewById(R.id.et_number)).setText(number);
        ((EditText) form.findViewById(R.id.et_age)).setText(age);
        ((EditText) form.findViewById(R.id.et_message)).setText(message);
    }

    /** Fills the form validly, sends it and waits for the answer's toast. */
    private static String send(SchoolProfileActivity form) throws InterruptedException {
        // These values pass every check in validationChecksEachFieldInOrder, and the 13 CNIC
        // digits are reformatted to 35201-1234567-1 as they are set.
        fill(form, "Ali Khan", "3520112345671", "03001234567", "7", "Admission for my son");
        // The count is taken before the click so the wait ends only on a toast shown after it;
        // getTextOfLatestToast alone could return an older toast.
        int toasts = ShadowToast.shownToastCount();
        click(form.findViewById(R.id.btn_inquiry));
        Device.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileShowsTheInstituteOnTheMapAndItsInformation() throws Exception {
        SchoolProfileActivity profile = profile("101");
        assertEquals("Government Special Education Centre Model Town", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        // A one-element array lets the lambda store the map. The reads below assume getMapAsync
        // has called back before it returns, or map[0] would still be null.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) profile.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertEquals(31.4826, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(17f, map[0].getCameraZoom(), 0f);

        ExpandableListView list = profile.findViewById(R.id.elv_school);
        // There are four groups, and groups 2 and 3 have one and two children; the fragment reload
        // test checks these same counts again.
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        assertEquals("General Information", list.getExpandableListAdapter().getGroup(1));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(2));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(3));
        // Row views exist only after layout. getChildAt indexes the visible rows, not adapter
        // positions, so index 1 is the second group row.
        layout(list);
        View general = list.getChildAt(1);
        // Clicking group 1 ("General Information") expands it and swaps its indicator to the minus
        // drawable.
        list.performItemClick(general, 1, 1);
        assertEquals(R.drawable.minus, shadowOf(((ImageView) general.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        // Laid out again after expanding, rows 2 and 3 are the first two children of group 1. The
        // library row reads Available in #1f9575, and the hostel row is red.
        layout(list);
        TextView library = list.getChildAt(2).findViewById(R.id.tv_value);
        TextView hostel = list.getChildAt(3).findViewById(R.id.tv_value);
        assertEquals("Available", library.getText().toString());
        assertEquals(Color.parseColor("#1f9575"), library.getCurrentTextColor());
        assertEquals(Color.RED, hostel.getCurrentTextColor());

        click(profile.findViewById(R.id.image_history));
        // The history icon launches HistoryActivity from the profile.
        assertEquals(HistoryActivity.class.getName(), started(profile).getComponent().getClassName());
        // Back does not finish at once: a confirmation dialog appears, and only its positive
        // button finishes the profile.
        profile.onBackPressed();
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertEquals("Do you really want to go back?", message(confirm));
        click(confirm.getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void acceptedTermsOpenTheInquiryFormAndTheButtonTogglesBack() throws Exception {
        SchoolProfileActivity profile = profile("101");
        click(profile.findViewById(R.id.add_inquiry));
        Dialog terms = latestDialog();
        assertTrue(terms.isShowing());
        WebView page = terms.findViewById(R.id.wv_terms_condition);
        // The terms page is loaded as an HTML string with loadDataWithBaseURL, so the shadow's
        // last loaded data is searched for its heading.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Terms and conditions"));
        ((CheckBox) terms.findViewById(R.id.cb_terms_condition)).setChecked(true);
        // Checking the box is enough, with no accept button: after idling, the dialog is gone and
        // the form is in frame_container.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(terms.isShowing());
        assertTrue(profile.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof InquiryFragment);
        // A second click on the same add_inquiry button swaps back to the information fragment, so
        // the button toggles between the two.
        click(profile.findViewById(R.id.add_inquiry));
        assertTrue(profile.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof SchoolInformationFragment);
    }

    @Test
    public void recreatedProfileKeepsTheShownFragmentAndItsToggle() throws Exception {
        ActivityController<SchoolProfileActivity> controller = inquiryFormController();
        // recreate() destroys and rebuilds the activity as on rotation. The rebuilt profile must
        // show exactly one fragment, the form, and must keep the toggle state, so the next click
        // returns to the information fragment rather than adding the form again.
        controller.recreate();
        List<Fragment> shown = shown(controller.get());
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof InquiryFragment);
        click(controller.get().findViewById(R.id.add_inquiry));
        assertTrue(shown(controller.get()).get(0) instanceof SchoolInformationFragment);
    }

    @Test
    public void informationFragmentReadsItsArgumentsAndReloadsWithoutDuplicates() throws Exception {
        startSplash();
        Bundle arguments = new Bundle();
        arguments.putSerializable("data_institute", institute("101"));
        Fragment information = new SchoolInformationFragment();
        information.setArguments(arguments);
        // HistoryActivity serves only as a host. The fragment goes into android.R.id.content with
        // commitNow, so each step completes before the next.
        HistoryActivity host = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, information).commitNow();
        // Detaching and reattaching tears down and rebuilds the fragment's view from the same
        // arguments. The child counts must still be 1 and 2, showing the rebuild does not append
        // the rows a second time.
        host.getSupportFragmentManager().beginTransaction().detach(information).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(information).commitNow();
        ExpandableListView list = information.getView().findViewById(R.id.elv_school);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(2));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(3));
    }

    @Test
    public void inquiryAnsweredAfterARotationIsSavedAndShown() throws Exception {
        ActivityController<SchoolProfileActivity> controller = inquiryFormController();
        fill(controller.get(), "Ali Khan", "3520112345671", "03001234567", "7", "Admission for my son");
        int toasts = ShadowToast.shownToastCount();
        // The stub server cannot record, and so answer, the inquiry until the rotation is done.
        synchronized (server.inquiries) {
            // The click sends the request, and holding the lock through recreate() means the
            // answer can only arrive after the first activity is gone. The toast and the saved row
            // therefore show that the result reaches the rebuilt screen.
            click(controller.get().findViewById(R.id.btn_inquiry));
            controller.recreate();
        }
        assertTrue(Device.waitFor(() -> ShadowToast.shownToastCount() > toasts));
        assertEquals("Your inquiry has been sent to Government Special Education Centre Model Town", ShadowToast.getTextOfLatestToast());
        // Exactly one row means the inquiry is neither lost nor saved twice by the two activity
        // instances.
        assertEquals(1, SugarRecord.count(StudentSend.class));
    }

    @Test
    public void acceptedInquiryIsSavedAndClosesTheScreen() throws Exception {
        SchoolProfileActivity form = inquiryForm();
        assertEquals("Your inquiry has been sent to Government Special Education Centre Model Town", send(form));
        // A successful answer finishes the profile.
        assertTrue(form.isFinishing());
        StudentSend saved = SugarRecord.first(StudentSend.class);
        // The row keeps the formatted CNIC with dashes, not the 13 digits typed.
        assertEquals("35201-1234567-1", saved.getGuardianCnic());
        // The request body carries the institute under data.institution_no and the source under
        // app_data.source.
        assertEquals("101", server.inquiries.get(0).getAsJsonObject("data").get("institution_no").getAsString());
        assertEquals("android", server.inquiries.get(0).getAsJsonObject("app_data").get("source").getAsString());
    }

    @Test
    public void validationChecksEachFieldInOrder() throws Exception {
        SchoolProfileActivity form = inquiryForm();
        // Each row breaks one field while the fields before it are valid, so the toast names the
        // first check that fails, and the rows follow the order the checks run. " 0" with a
        // leading space gets past the age format check and is refused by the greater-than-zero
        // check. A message of a single space counts as no message.
        String[][] cases = {
                {"", "3520112345671", "03001234567", "7", "Hi", "Please enter valid name!!!"},
                {"Ali", "35201", "03001234567", "7", "Hi", "Please enter valid CNIC number!!!"},
                {"Ali", "3520112345671", "0300123", "7", "Hi", "Please enter valid mobile number!!!"},
                {"Ali", "3520112345671", "03001234567", "", "Hi", "Please enter valid child age!!!"},
                {"Ali", "3520112345671", "03001234567", "seven", "Hi", "Please enter valid child age!!!"},
                {"Ali", "3520112345671", "03001234567", " 0", "Hi", "Child age must be greater than 0 year old!!!"},
                {"Ali", "3520112345671", "03001234567", "7", " ", "Please enter valid message!!!"}};
        for (String[] c : cases) {
            // fill overwrites all five fields each round, so one form serves every case.
            fill(form, c[0], c[1], c[2], c[3], c[4]);
            click(form.findViewById(R.id.btn_inquiry));
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
            // A refused form leaves the send button enabled for the next case.
            assertTrue(form.findViewById(R.id.btn_inquiry).isEnabled());
        }
        // No case reached the server.
        assertTrue(server.inquiries.isEmpty());
    }

    @Test
    public void cnicIsFormattedWhileTyping() throws Exception {
        EditText cnic = inquiryForm().findViewById(R.id.et_cnic);
        // A dash is inserted after the fifth digit and after the twelfth, so 352011 becomes
        // 35201-1 and 13 digits become 35201-1234567-1. Text with a space, as "35201 12", leaves
        // the field empty.
        cnic.setText("352011");
        assertEquals("35201-1", cnic.getText().toString());
        cnic.setText("3520112345671");
        assertEquals("35201-1234567-1", cnic.getText().toString());
        cnic.setText("35201 12");
        assertEquals("", cnic.getText().toString());
    }

    @Test
    public void offlineInquiryIsNotSent() throws Exception {
        SchoolProfileActivity form = inquiryForm();
        // With no active network the form refuses before sending, so the toast is the offline
        // string and server.inquiries stays empty.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fill(form, "Ali Khan", "3520112345671", "03001234567", "7", "Hi");
        click(form.findViewById(R.id.btn_inquiry));
        assertEquals(form.getString(R.string.internet_not_available_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(server.inquiries.isEmpty());
    }

    @Test
    public void refusedInquiryShowsTheServersMessageAndIsNotSaved() throws Exception {
        SchoolProfileActivity form = inquiryForm();
        // Loaded with institutes_only.json, the server refuses the inquiry, and its message is
        // shown as the toast. The profile stays open and no StudentSend row is written.
        Device.server(Paths.get("src/test/resources/institutes_only.json"));
        assertEquals("Unknown institute 101", send(form));
        assertFalse(form.isFinishing());
        assertEquals(0, SugarRecord.count(StudentSend.class));
    }

    @Test
    public void inquiryWithoutAnswerShowsAServerError() throws Exception {
        SchoolProfileActivity form = inquiryForm();
        // With no server the connection fails: the toast carries the failure text, the button is
        // enabled again for a retry, and nothing is saved.
        Device.stopServer();
        assertTrue(send(form).contains("Failed to connect"));
        assertTrue(form.findViewById(R.id.btn_inquiry).isEnabled());
        assertEquals(0, SugarRecord.count(StudentSend.class));
    }
}
