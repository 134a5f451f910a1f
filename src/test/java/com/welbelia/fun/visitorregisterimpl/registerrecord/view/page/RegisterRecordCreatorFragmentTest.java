/*
 * Robolectric tests drive the visitor registration form against a stub server started and stopped
 * around each test; before each test they log in and tap the menu item on the main screen to open
 * the form. The helpers fill the form as a user would: pickDate and pickTime find the date and
 * time picker fragments by tag, set a value and press OK, and field reads an EditText from a given
 * visitor row of the form's RecyclerView. The tests cover the form's defaults, submitting and the
 * QR code that follows, refusal of incomplete or wrong input, input filters, the limits between
 * the date and the arrival times, adding and removing visitors, filling a row from a saved
 * visitor, and the statement dialog.
 */
package com.welbelia.fun.visitorregisterimpl.registerrecord.view.page;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.welbelia.AppStart;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.fun.visitorregister.registerrecord.impl.RegisterRecordActivity;
import com.welbelia.fun.visitorregisterimpl.R;
import com.welbelia.stub.server.StubServer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welbelia.fun.visitorregisterimpl.registerrecord.view.page.VisitorRegisterSteps.confirm;
import static com.welbelia.fun.visitorregisterimpl.registerrecord.view.page.VisitorRegisterSteps.tap;
import static com.welbelia.fun.visitorregisterimpl.registerrecord.view.page.VisitorRegisterSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterRecordCreatorFragmentTest {

    private StubServer server;
    /**
     * The form activity opened in setUp, used by every test and helper.
     */
    private Activity form;

    @Before
    public void setUp() {
        server = AppStart.startServer();
        MainActivity main = VisitorRegisterSteps.homeAfterLogin();
        tap(main.findViewById(com.welbelia.wheelock.theparkside.R.id.VisitorRegistration_main_fragment_left_menu));
        form = AppStart.next(main);
    }

    @After
    public void tearDown() {
        AppStart.stop(server);
    }

    @Test
    public void homeTileOpensTheFormWithTheAppsSettings() {
        assertTrue(form instanceof RegisterRecordActivity);
        String page = AppStart.describe(form);
        assertTrue(page, page.contains("Visitor registration") && page.contains("Submit") && page.contains("Unit"));
        // In the first row the licence plate field shows while the ID card number field is hidden.
        assertTrue(field(0, R.id.LicensePlateTv_visitor_register_fragment_submit_item).isShown());
        assertFalse(field(0, R.id.visitorIdCardNumberTv_visitor_register_fragment_submit_item).isShown());
        // A new row's ColleagueNumTv field starts at 1.
        assertEquals("1", field(0, R.id.ColleagueNumTv_visitor_register_fragment_submit_item).getText().toString());
        // Submit stays disabled until the required fields are filled.
        assertFalse(submitButton().isEnabled());
    }

    @Test
    public void submitStoresTheRecordAndOpensItWithItsQrCode() {
        DateTime day = fillForm("Chan Tai Man", "91234567");
        field(0, R.id.LicensePlateTv_visitor_register_fragment_submit_item).setText("XY 88");
        field(0, R.id.ColleagueNumTv_visitor_register_fragment_submit_item).setText("3");
        tap(withText(form, "Clubhouse"));

        tap(submitButton());
        // confirm answers the confirmation dialog that submitting shows.
        confirm();
        Activity detail = AppStart.next(form);

        // The form finishes once the detail screen for the stored record has started.
        assertTrue(form.isFinishing());
        String page = AppStart.describe(detail);
        // The date is built from the same day given to the picker, so the check holds whatever
        // today is; the times are the 10:00 and 12:00 set by fillForm.
        assertTrue(page, page.contains(day.toString("yyyy-MM-dd") + " 10:00-12:00") && page.contains("Show this QR code"));
        assertTrue(page, page.contains("Chan Tai Man | 91234567 | XY 88 | Clubhouse | 3"));
        // The QR image must be set on the ImageView, and a dialog with the larger code is already
        // showing.
        assertNotNull(shadowOf(((android.widget.ImageView) detail.findViewById(R.id.qrcode_visitor_register_fragment_detail)).getDrawable()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.qr_code_larger_iv));
    }

    @Test
    public void incompleteFormOrAWrongPhoneIsRefused() {
        fillForm("Chan Tai Man", "1234");
        // Submit is enabled even with the short phone 1234, because the phone's length is checked
        // only after submitting.
        assertTrue(submitButton().isEnabled());
        field(0, R.id.visitorNameTv_visitor_register_fragment_submit_item).setText("");
        // Clearing the name, or later the ColleagueNumTv field, disables submit again.
        assertFalse(submitButton().isEnabled());
        field(0, R.id.visitorNameTv_visitor_register_fragment_submit_item).setText("Chan Tai Man");
        field(0, R.id.ColleagueNumTv_visitor_register_fragment_submit_item).setText("");
        assertFalse(submitButton().isEnabled());
        field(0, R.id.ColleagueNumTv_visitor_register_fragment_submit_item).setText("1");

        ((CheckBox) form.findViewById(R.id.statement_trade_fragment_release)).setChecked(false);
        tap(submitButton());
        // With the statement unchecked, submit shows this toast before any confirmation dialog.
        assertEquals("Please read and accept the statement first", ShadowToast.getTextOfLatestToast());

        ((CheckBox) form.findViewById(R.id.statement_trade_fragment_release)).setChecked(true);
        tap(submitButton());
        confirm();
        // The phone check comes after the confirmation: 1234 has 4 digits, below the 8 to 15
        // allowed, and the form stays open.
        assertEquals("A phone number must have 8 to 15 digits", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void visitorFieldsRefuseTheSeparatorsAndKeepTheirLimits() {
        EditText name = field(0, R.id.visitorNameTv_visitor_register_fragment_submit_item);
        name.setText("Chan, Tai Man");
        // Text containing a comma is refused whole: the field ends up empty rather than losing
        // only the comma.
        assertEquals("", name.getText().toString());
        name.append("Chan");
        name.append("|");
        // Appending | is refused the same way, leaving the earlier text in place.
        assertEquals("Chan", name.getText().toString());
        name.setText("12345678901234567890123456789012345678901234567890123");
        // The 53-character name is cut to the 50-character limit.
        assertEquals(50, name.length());
    }

    @Test
    public void arrivalTimesKeepToTheDateAndToEachOther() {
        pickDate(DateTime.now());
        tap(form.findViewById(R.id.startTimeTv_visitor_register_fragment_create));
        // With today chosen, 00:00 is out of range for the start because it is earlier than now;
        // 23:59 can still be picked.
        assertTrue(timePicker().isOutOfRange(new Timepoint(0, 0)));
        pickTime(timePicker(), 23, 59);

        // A future date, four years ahead, with today's day-of-year number; on a future day 00:00
        // is no longer out of range.
        DateTime sameDayOfYearLater = DateTime.now().plusYears(4).withDayOfYear(DateTime.now().getDayOfYear());
        pickDate(sameDayOfYearLater);
        tap(form.findViewById(R.id.startTimeTv_visitor_register_fragment_create));
        assertFalse(timePicker().isOutOfRange(new Timepoint(0, 0)));
        pickTime(timePicker(), 10, 0);

        tap(form.findViewById(R.id.endTimeTv_visitor_register_fragment_create));
        // With the start at 10:00, the end picker refuses 09:59 because it is before the start.
        assertTrue(timePicker().isOutOfRange(new Timepoint(9, 59)));
        pickTime(timePicker(), 12, 0);

        tap(form.findViewById(R.id.startTimeTv_visitor_register_fragment_create));
        // Once the end is 12:00, the start picker refuses 12:30, after the end, and allows 11:00,
        // between the two.
        assertTrue(timePicker().isOutOfRange(new Timepoint(12, 30)));
        assertFalse(timePicker().isOutOfRange(new Timepoint(11, 0)));
    }

    @Test
    public void visitorsCanBeAddedAndRemoved() {
        fillForm("Chan Tai Man", "91234567");
        tap(form.findViewById(R.id.addVisitorTv_visitor_register_fragment));
        // The added second row is empty, so submit disables until it is filled.
        assertEquals(2, rows().getChildCount());
        assertFalse(submitButton().isEnabled());
        // The first row shows no delete icon, so at least one visitor always remains.
        assertFalse(rows().getChildAt(0).findViewById(R.id.deleteIv_visitor_register_fragment_submit_item).isShown());

        tap(rows().getChildAt(1).findViewById(R.id.deleteIv_visitor_register_fragment_submit_item));
        // Deleting a row asks for confirmation first.
        confirm();
        assertEquals(1, rows().getChildCount());
        assertTrue(submitButton().isEnabled());
    }

    @Test
    public void aSavedVisitorFillsTheRow() {
        // Saved visitors opens a selection list whose pick comes back to the form as an activity
        // result.
        tap(withText(form, "Saved visitors"));
        Activity select = AppStart.next(form);
        ListView list = select.findViewById(R.id.listView_visitor_register_fragment_list);
        assertEquals("Wong Siu Ming", withText(list, "Wong Siu Ming").getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowActivity chosen = shadowOf(select);
        // Robolectric does not return results between activities on its own, so the selection
        // screen's result code and intent are handed to the form as the result for the intent that
        // started that screen.
        shadowOf(form).receiveResult(select.getIntent(), chosen.getResultCode(), chosen.getResultIntent());
        AppStart.settle();

        assertEquals("Wong Siu Ming", field(0, R.id.visitorNameTv_visitor_register_fragment_submit_item).getText().toString());
        assertEquals("98765432", field(0, R.id.visitorTelPhoneTv_visitor_register_fragment_submit_item).getText().toString());
        assertEquals("AB1234", field(0, R.id.LicensePlateTv_visitor_register_fragment_submit_item).getText().toString());
        assertEquals("2", field(0, R.id.ColleagueNumTv_visitor_register_fragment_submit_item).getText().toString());
        // The saved visitor's place is applied too, selecting the Clubhouse option.
        assertTrue(withText(form, "Clubhouse").isSelected());
    }

    @Test
    public void statementOpensTheDisclaimerFromTheServer() {
        tap(form.findViewById(R.id.visitor_statementTv_fragment_release));
        String page = AppStart.describe(form);
        // The disclaimer text comes from the stub server and shows in a dialog titled Statement.
        assertTrue(page, page.contains("dialog: Statement") && page.contains("The resident is responsible for the visitors"));
    }

    /** Fills the one visitor (name, phone) for a visit tomorrow from 10:00 to 12:00 and accepts the statement. */
    private DateTime fillForm(String name, String phone) {
        // Tomorrow, so the 10:00 start is never in the past, whatever time the test runs.
        DateTime day = DateTime.now().plusDays(1);
        pickDate(day);
        tap(form.findViewById(R.id.startTimeTv_visitor_register_fragment_create));
        pickTime(timePicker(), 10, 0);
        tap(form.findViewById(R.id.endTimeTv_visitor_register_fragment_create));
        pickTime(timePicker(), 12, 0);
        field(0, R.id.visitorNameTv_visitor_register_fragment_submit_item).setText(name);
        field(0, R.id.visitorTelPhoneTv_visitor_register_fragment_submit_item).setText(phone);
        ((CheckBox) form.findViewById(R.id.statement_trade_fragment_release)).setChecked(true);
        return day;
    }

    private void pickDate(DateTime day) {
        tap(form.findViewById(R.id.dateTv_visitor_register_fragment_create));
        // The picker is a framework fragment, so it is looked up by tag in getFragmentManager, not
        // in the support manager.
        DatePickerDialog picker = (DatePickerDialog) form.getFragmentManager().findFragmentByTag("DatePickerUi");
        // Joda months run from 1 to 12 and the picker's from 0 to 11, hence the minus one; May is
        // passed as 4.
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        // OK is pressed so the form receives the date just as a user's choice would set it.
        tap(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok));
    }

    private TimePickerDialog timePicker() {
        // Returns whichever time picker the last tapped time field opened, so it must be called
        // after that tap.
        return (TimePickerDialog) form.getFragmentManager().findFragmentByTag("TimePickerUi");
    }

    private static void pickTime(TimePickerDialog picker, int hour, int minute) {
        ((RadialPickerLayout) picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker))
                .setTime(new Timepoint(hour, minute));
        // setTime only moves the clock face; tapping OK hands the time to the form.
        tap(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok));
    }

    private RecyclerView rows() {
        return form.findViewById(R.id.recyclerView_visitor_register_fragment);
    }

    private EditText field(int row, int id) {
        // row is a child index of the RecyclerView, so only rows currently laid out can be read.
        return rows().getChildAt(row).findViewById(id);
    }

    private View submitButton() {
        // The submit button belongs to the activity's toolbar view, not to the form rows.
        return ((RegisterRecordActivity) form).getRegisterRecordToolBarView().getSubmitBtn();
    }
}
