/*
 * Robolectric tests that drive the handover appointment from the app-page link on the main screen,
 * through the slot list, to the owner information form, against a StubServer that AppStart starts
 * before each test and stops after it. Each test logs a user in through AppConfiguration, opens
 * the link, picks the first slot and then works the form through its views by id. They check
 * views, toasts, dialogs, started intents, the LitePal draft (HoaOwnerInfoCacheBean) and the
 * booking the server ends up holding. The default zone is switched to UTC for every test and put
 * back afterwards.
 */
package com.welbelia.hongkong.wheelock.capri.fun.handoverAppointment.view.page;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbelia.AppStart;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.fun.hoaful.handoverAppointment.HandoverAppointmentActivity;
import com.welbelia.fun.hoaful.impl.R;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaOwnerInfoCacheBean;
import com.welbelia.mainland.publibs.imagemodule.view.ImagePreviewActivity;
import com.welbelia.stub.server.StubServer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner information form of the handover appointment, reached from the app-page link on the
 * main screen through the slot choice, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HoaOwnerInformationFragmentTest {

    /**
     * Handed to MainActivity.startAppPage by openLink and by the non-owner test.
     */
    private static final String LINK = "App://com.welbelia.local/wheelockHandoverAppointment/appointmentHome";

    /**
     * Read when the class loads, before setUp changes the default, so tearDown can put the
     * device's own zone back.
     */
    private static final DateTimeZone DEVICE_ZONE = DateTimeZone.getDefault();

    private StubServer server;
    /**
     * Set by each test, from openLink or AppStart.next, and read by v(), so every view helper
     * needs it set first.
     */
    private Activity hoa;

    /** The device is in UTC, outside the estate's UTC+8. */
    @Before
    public void setUp() {
        // Both the JDK and the Joda defaults are set, because Joda keeps its own cached default;
        // slotStart and slotDate then compute "tomorrow" in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DateTimeZone.setDefault(DateTimeZone.UTC);
        // A fresh server for each test, so profile edits and stored bookings from one test do not
        // reach the next.
        server = AppStart.startServer();
    }

    @After
    public void tearDown() {
        // Stop the server first, then restore both zone defaults to the zone captured in
        // DEVICE_ZONE.
        AppStart.stop(server);
        TimeZone.setDefault(DEVICE_ZONE.toTimeZone());
        DateTimeZone.setDefault(DEVICE_ZONE);
    }

    @Test
    public void theLinkOpensTheSlotChoiceAndANewBookingFormFilledFromTheProfile() {
        hoa = openLink();
        assertTrue(hoa instanceof HandoverAppointmentActivity);
        // The slot list shows the unit, tomorrow's date as yyyy/MM/dd, the first slot's hours and
        // the places left.
        assertTrue(AppStart.describe(hoa).contains("Block 1, 10/F, Flat A | " + slotDate() + " 10:00 - 11:00 (2 left)"));

        pickSlot();
        assertTrue(AppStart.describe(hoa).contains(slotDate() + " | 10:00 - 11:00 | Block 1, 10/F, Flat A | B1-018"));
        // Without any draft, the form is filled from user 1001's profile on the server.
        assertEquals("Chan Tai Man", text(R.id.Owner_Name_et_hoa_fragment_owner_information));
        assertEquals("91234567", text(R.id.Tel_et_hoa_fragment_owner_information));
        assertEquals("taiman.chan@mail.example", text(R.id.Email_et_hoa_fragment_owner_information));
    }

    @Test
    public void aUserWhoIsNotAnOwnerIsToldSoAndNoPageOpens() {
        // User 2001 is logged in but is not an owner, so the link must stop at the toast.
        openMain("2001", "token-2001").startAppPage(LINK);
        AppStart.settle();
        assertEquals("Only owners can use this function", ShadowToast.getTextOfLatestToast());
        Intent started;
        // Drains every started intent; any intent that names a component would be a page, so each
        // one must have none.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull("only the permission request, no page", started.getComponent());
        }
    }

    @Test
    public void aMissingRequiredFieldKeepsSubmitDisabledAndACompleteDraftCanBeSubmitted() {
        hoa = openLink();
        pickSlot();
        View submit = v(R.id.hoa_owner_info_submit_btn);
        // With the profile values alone, submit stays off until a salutation is chosen.
        assertFalse(submit.isEnabled());
        v(R.id.MsRadioButton_hoa_fragment_owner_information).performClick();
        assertTrue(submit.isEnabled());
        // A tel of a single space disables submit, so whitespace counts as empty.
        type(R.id.Tel_et_hoa_fragment_owner_information, " ");
        assertFalse(submit.isEnabled());
        type(R.id.Tel_et_hoa_fragment_owner_information, "91234567");
        // Once another person is authorised, their name alone is not enough: submit needs their
        // tel as well.
        v(R.id.hoa_fragment_owner_information_auth_other_ly).performClick();
        type(R.id.hoa_fragment_owner_information_auth_name_et, "Wong Siu Fong");
        assertFalse(submit.isEnabled());
        type(R.id.hoa_fragment_owner_information_auth_tel_et, "61234567");
        assertTrue(submit.isEnabled());
        // Free parking also disables submit until a car number is given.
        v(R.id.hoa_hoa_fragment_owner_information_free_park_ly).performClick();
        assertFalse(submit.isEnabled());
        carNoEt().setText("AB1234");
        assertTrue(submit.isEnabled());

        // After going back and picking the slot again, the draft restores a complete form, so
        // submit starts enabled.
        reopenForm();
        assertTrue(v(R.id.hoa_owner_info_submit_btn).isEnabled());
    }

    @Test
    public void everyEditIsKeptInTheDraftWithinTheByteLimitsAndRestoredOnReopening() {
        hoa = openLink();
        pickSlot();
        v(R.id.MrsRadioButton_hoa_fragment_owner_information).performClick();
        // "陳" plus 60 x is typed; after the reopen it reads back as "陳" plus 58 x, two x's short.
        type(R.id.Owner_Name_et_hoa_fragment_owner_information, "陳" + String.join("", Collections.nCopies(60, "x")));
        type(R.id.Tel2_et_hoa_fragment_owner_information, "23456789");
        type(R.id.Email2_et_hoa_fragment_owner_information, "b@mail.example");
        type(R.id.VehicleRegNoEt_hoa_fragment_owner_information, "XY 888");
        // 501 characters are typed; only 500 are kept, and the counter reads "500/500".
        type(R.id.hoa_fragment_owner_information_comment_et, String.join("", Collections.nCopies(501, "好")));
        assertEquals("500/500", text(R.id.hoa_fragment_owner_information_comment_limit_cnt_tv));

        reopenForm();
        assertTrue(checked(R.id.MrsRadioButton_hoa_fragment_owner_information));
        assertEquals("陳" + String.join("", Collections.nCopies(58, "x")), text(R.id.Owner_Name_et_hoa_fragment_owner_information));
        assertEquals("23456789", text(R.id.Tel2_et_hoa_fragment_owner_information));
        assertEquals("b@mail.example", text(R.id.Email2_et_hoa_fragment_owner_information));
        assertEquals("XY 888", text(R.id.VehicleRegNoEt_hoa_fragment_owner_information));
        assertEquals(500, text(R.id.hoa_fragment_owner_information_comment_et).length());
        assertEquals("500/500", text(R.id.hoa_fragment_owner_information_comment_limit_cnt_tv));
    }

    @Test
    public void theAuthorisedPersonIsKeptWhileCheckedAndAllBlankedWhenUnchecked() {
        hoa = openLink();
        pickSlot();
        v(R.id.hoa_fragment_owner_information_auth_other_ly).performClick();
        assertTrue(v(R.id.hoa_fragment_owner_information_auth_other_info_ly).isShown());
        type(R.id.hoa_fragment_owner_information_auth_name_et, "Wong Siu Fong");
        type(R.id.hoa_fragment_owner_information_auth_id_card_et, "A1234567");
        type(R.id.VehicleRegNoAuthEt_hoa_fragment_owner_information, "WS 1");

        // Goes back and clicks the slot without the one-second wait, so the authorised part is
        // checked before the delayed parking and bus restore.
        hoa.onBackPressed();
        AppStart.settle();
        clickFirstSlot();
        assertTrue(v(R.id.hoa_fragment_owner_information_auth_other_info_ly).isShown());
        assertFalse(v(R.id.hoa_fragment_owner_information_free_park_car_no_rv).isShown());
        assertEquals("A1234567", text(R.id.hoa_fragment_owner_information_auth_id_card_et));
        assertEquals("WS 1", text(R.id.VehicleRegNoAuthEt_hoa_fragment_owner_information));
        // Now lets the delayed restore run before the checkbox is used.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Unchecking hides the authorised part and blanks its fields; checking it again and
        // reopening shows that the blanks were stored in the draft too.
        v(R.id.hoa_fragment_owner_information_auth_other_cb).performClick();
        assertFalse(v(R.id.hoa_fragment_owner_information_auth_other_info_ly).isShown());
        assertEquals("", text(R.id.hoa_fragment_owner_information_auth_name_et));
        v(R.id.hoa_fragment_owner_information_auth_other_cb).performClick();
        reopenForm();
        assertTrue(checked(R.id.hoa_fragment_owner_information_auth_other_cb));
        assertEquals("", text(R.id.hoa_fragment_owner_information_auth_name_et));
        assertEquals("", text(R.id.VehicleRegNoAuthEt_hoa_fragment_owner_information));
    }

    @Test
    public void freeParkingAndTheShuttleBusExcludeEachOtherAndTheChoiceIsRestored() {
        hoa = openLink();
        pickSlot();
        v(R.id.hoa_hoa_fragment_owner_information_free_park_ly).performClick();
        // The typed trailing comma is not kept in the car number.
        carNoEt().setText("AB1234,");
        assertEquals("AB1234", carNoEt().getText().toString());

        // Choosing the shuttle bus unchecks free parking and hides its car rows; the server's
        // pick-up point and a 09:30 time on the slot date are shown.
        v(R.id.hoa_fragment_owner_information_shuttle_bus_ly).performClick();
        AppStart.settle();
        assertFalse(checked(R.id.hoa_fragment_owner_information_free_park_cb));
        assertFalse(v(R.id.hoa_fragment_owner_information_free_park_car_no_rv).isShown());
        assertTrue(AppStart.describe(hoa).contains("Pick-up point | Welbelia Garden Clubhouse, G/F | " + slotDate() + " 09:30"));
        Spinner people = (Spinner) v(R.id.hoa_fragment_owner_information_shuttle_bus_people_cnt_spinner);
        assertEquals(4, people.getCount());
        // Index 2 is later restored as the item "3".
        people.setSelection(2);
        AppStart.settle();
        type(R.id.hoa_fragment_owner_information_comment_et, "Two children");

        reopenForm();
        assertTrue(checked(R.id.hoa_fragment_owner_information_shuttle_bus_cb));
        assertFalse(checked(R.id.hoa_fragment_owner_information_free_park_cb));
        people = (Spinner) v(R.id.hoa_fragment_owner_information_shuttle_bus_people_cnt_spinner);
        assertEquals("3", people.getSelectedItem());

        v(R.id.hoa_hoa_fragment_owner_information_free_park_ly).performClick();
        assertFalse(checked(R.id.hoa_fragment_owner_information_shuttle_bus_cb));
        assertFalse(v(R.id.hoa_fragment_owner_information_shuttle_bus_info_ly).isShown());
    }

    @Test
    public void anOwnerWithNoParkingPlaceCanAskForAFreeOne() {
        // Removes the parking places from user 1001's profile in the server data before the form
        // loads.
        server.getData().getAsJsonObject("account").getAsJsonObject("profiles").getAsJsonObject("1001").remove("ParkingPlaceList");
        hoa = openLink();
        pickSlot();
        v(R.id.hoa_hoa_fragment_owner_information_free_park_ly).performClick();
        assertTrue(checked(R.id.hoa_fragment_owner_information_free_park_cb));
        carNoEt().setText("AB1234");
        // The car number reaches the LitePal draft as soon as it is set, without a reopen.
        assertEquals("AB1234", DataSupport.findFirst(HoaOwnerInfoCacheBean.class).getFreeParkCarNo());
    }

    @Test
    public void theThreeNoticesShowTheServersTexts() {
        hoa = openLink();
        pickSlot();
        // Each notice opens a dialog whose title and message come from the server; notice() reads
        // it and closes it.
        assertTrue(notice(R.id.hoa_fragment_owner_information_auth_other_notice_tv).startsWith(
                "Notes on authorising another person\nThe authorised person must bring the owner's authorisation letter and an ID card."));
        assertTrue(notice(R.id.hoa_fragment_owner_information_free_park_notice_tv).startsWith(
                "Service notes\nFree parking is for the day of the handover only. Please give the car plate numbers."));
        assertTrue(notice(R.id.hoa_fragment_owner_information_shuttle_bus_notice_tv).startsWith(
                "Service notes\nThe shuttle bus leaves from the pick-up point before your appointment. Please be on time."));
    }

    @Test
    public void theFloorPlanOpensInThePreview() {
        hoa = openLink();
        pickSlot();
        assertTrue(v(R.id.UnitAddIv_hoa_fragment_owner_information).isShown());
        // The floor plan preview is given exactly one image URL, served by the stub server.
        v(R.id.UnitAddLl_hoa_fragment_owner_information).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Collections.singletonList(server.getUrl() + "files/floor-plan-1001.png"), preview.getStringArrayListExtra("images"));
    }

    @Test
    public void submitStoresTheBookingThenNoToTheCalendarLeavesToTheSelection() throws IOException {
        hoa = openLink();
        pickSlot();
        // submitNewBooking picks Mr and types the first email and the second contact; the name and
        // the first tel come from the profile.
        submitNewBooking();
        JsonObject booking = booking();
        assertEquals(slotStart(), booking.getAsJsonObject("Slot").get("StartTime").getAsString());
        // Salutation "1" follows from the Mr choice, and both service flags are false because
        // neither service was picked.
        assertEquals("1 Chan Tai Man 91234567 a@mail.example 23456789 b@mail.example false false",
                String.join(" ", str(booking, "Salutation"), str(booking, "NameOfOwner"), str(booking, "ContactTel1"),
                        str(booking, "ContactEmail1"), str(booking, "ContactTel2"), str(booking, "ContactEmail2"),
                        str(booking, "NeedFreeParkingSpace"), str(booking, "NeedFeederVehicle")));
        assertEquals("Your handover appointment on " + slotDate() + ", 10:00 - 11:00 is booked.\nOK", dialogText());
        // A successful submit deletes the draft.
        assertNull(DataSupport.findFirst(HoaOwnerInfoCacheBean.class));

        // OK leads to the calendar question; No finishes the form and returns to the selection
        // page, which now shows the booking.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogText().startsWith("Add the appointment to your calendar?"));
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(hoa.isFinishing());
        Activity selection = AppStart.next(hoa);
        assertTrue(AppStart.describe(selection).contains("Your appointment: " + slotDate() + " 10:00 - 11:00"));
    }

    @Test
    public void yesPutsTheBookingInTheCalendarAppThenLeavesToTheSelection() {
        hoa = openLink();
        pickSlot();
        submitNewBooking();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        dialogButton(DialogInterface.BUTTON_POSITIVE);

        Intent event = shadowOf(hoa).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals("Handover appointment", event.getStringExtra(CalendarContract.Events.TITLE));
        // The slot is read as UTC+8 while the device is in UTC: 10:00 at UTC+8 is 02:00 UTC, so
        // the begin millis are eight hours earlier than 10:00 on the device clock, and the end is
        // one hour after that.
        assertEquals(LocalDateTime.parse(slotStart()).toDateTime(DateTimeZone.forOffsetHours(8)).getMillis(),
                event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(LocalDateTime.parse(slotStart()).plusHours(1).toDateTime(DateTimeZone.forOffsetHours(8)).getMillis(),
                event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        // Returns the calendar app's result to the form, after which the form finishes and the
        // handover page opens.
        shadowOf(hoa).receiveResult(event, Activity.RESULT_OK, null);
        assertTrue(hoa.isFinishing());
        assertTrue(AppStart.next(hoa) instanceof HandoverAppointmentActivity);
    }

    @Test
    public void editingTheBookingShowsItAndSubmitChangesIt() throws IOException {
        hoa = openLink();
        pickSlot();
        submitNewBooking();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        // Moves to the selection page so that v() looks up views there.
        hoa = AppStart.next(hoa);

        pickSlot();
        // With a booking stored, the form shows the booking's values, not the profile's.
        assertTrue(checked(R.id.MrRadioButton_hoa_fragment_owner_information));
        assertEquals("a@mail.example", text(R.id.Email_et_hoa_fragment_owner_information));
        assertEquals("b@mail.example", text(R.id.Email2_et_hoa_fragment_owner_information));
        type(R.id.Tel_et_hoa_fragment_owner_information, "95556666");
        v(R.id.hoa_fragment_owner_information_shuttle_bus_ly).performClick();
        AppStart.settle();
        v(R.id.hoa_owner_info_submit_btn).performClick();
        AppStart.settle();

        JsonObject booking = booking();
        // The arrive time is the slot start moved to the pick-up time with its offset:
        // "…T10:00:00" becomes "…T09:30:00.000+08:00".
        assertEquals("HR1 95556666 true 1 Welbelia Garden Clubhouse, G/F " + slotStart().replace("10:00:00", "09:30:00.000+08:00"),
                String.join(" ", str(booking, "HandoverHouseRecordId"), str(booking, "ContactTel1"), str(booking, "NeedFeederVehicle"),
                str(booking, "FeederVehiclePeopleQty"), str(booking, "FeederVehicleAdd"), str(booking, "FeederVehicleArriveTime")));
    }

    /** The user logged in (as the login page leaves it, not for the first time) on the main screen. */
    private static MainActivity openMain(String userId, String token) {
        // Stores the login JSON the main screen reads; commitSave writes it before the activity
        // opens.
        AppConfiguration.getInstance().setUserLoginBeanStr("{\"UserId\":\"" + userId + "\",\"UserToken\":\"" + token + "\"}").commitSave();
        AppConfiguration.getInstance().saveNoFirstLogin(userId);
        return (MainActivity) AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The resident opens the handover link from the main screen. */
    private static Activity openLink() {
        MainActivity main = openMain("1001", "token-1001");
        main.startAppPage(LINK);
        return AppStart.next(main);
    }

    private void clickFirstSlot() {
        ListView slots = (ListView) v(R.id.hoa_selection_slot_lv);
        // Clicks child 0 of the list, so the list must already be laid out; settle runs the work
        // the click leaves queued.
        slots.performItemClick(slots.getChildAt(0), 0, 0);
        AppStart.settle();
    }

    /** Picks the first slot; the form restores its parking and bus part a second later. */
    private void pickSlot() {
        clickFirstSlot();
        // Waits out the one-second delay before the parking and bus part is restored.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppStart.settle();
    }

    private void reopenForm() {
        // Back leaves the form for the slot list, and pickSlot then reopens the form from the
        // draft.
        hoa.onBackPressed();
        AppStart.settle();
        pickSlot();
    }

    private void submitNewBooking() {
        // A salutation is needed, since submit stays disabled without one.
        v(R.id.MrRadioButton_hoa_fragment_owner_information).performClick();
        type(R.id.Email_et_hoa_fragment_owner_information, "a@mail.example");
        type(R.id.Tel2_et_hoa_fragment_owner_information, "23456789");
        type(R.id.Email2_et_hoa_fragment_owner_information, "b@mail.example");
        v(R.id.hoa_owner_info_submit_btn).performClick();
        AppStart.settle();
    }

    private String notice(int id) {
        v(id).performClick();
        AppStart.settle();
        String text = dialogText();
        // Dismissed so that the next notice's dialog becomes the latest and none is left open.
        ShadowDialog.getLatestDialog().dismiss();
        return text;
    }

    /** The first car number row of free parking. */
    private EditText carNoEt() {
        // Lets queued main-thread work run before the first car row is read.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = (RecyclerView) v(R.id.hoa_fragment_owner_information_free_park_car_no_rv);
        return (EditText) rows.getChildAt(0).findViewById(R.id.hoa_owner_info_layout_car_no_et);
    }

    private String dialogText() {
        // Joins all texts of the dialog, title and message first and then buttons, with newlines,
        // as in "… is booked.\nOK".
        return String.join("\n", AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    private void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppStart.settle();
    }

    private View v(int id) {
        return hoa.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) v(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private boolean checked(int id) {
        return ((CompoundButton) v(id)).isChecked();
    }

    /** The first slot's start as the stand-in gives it: tomorrow at 10:00. */
    private static String slotStart() {
        // A local time with no zone, as in "yyyy-MM-ddT10:00:00", computed with the default zone
        // that setUp set to UTC.
        return DateTime.now().plusDays(1).toString("yyyy-MM-dd") + "T10:00:00";
    }

    private static String slotDate() {
        return DateTime.now().plusDays(1).toString("yyyy/MM/dd");
    }

    /** The resident's booking as the stand-in now holds it. */
    private JsonObject booking() throws IOException {
        // Posts to the slot list endpoint as user 1001; the body's JsonData is itself a JSON
        // string, hence the escaped quotes.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "GetHandoverHouseSlotList").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write("{\"JsonData\":\"{\\\"UserId\\\":\\\"1001\\\",\\\"UserToken\\\":\\\"token-1001\\\"}\"}"
                .getBytes(StandardCharsets.UTF_8));
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The reply's Data.HandoverHouseRecord holds the booking fields the tests read.
        return reply.getAsJsonObject("Data").getAsJsonObject("HandoverHouseRecord");
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // A missing key and a JSON null both give "null", so the joined strings can still be
        // compared.
        return value == null || value.isJsonNull() ? "null" : value.getAsString();
    }
}
