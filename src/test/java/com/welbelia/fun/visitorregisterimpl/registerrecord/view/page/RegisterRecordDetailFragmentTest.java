/*
 * Robolectric tests open visitor records through app links using openLink, against a stub server
 * started and stopped around each test. They check a past record's details and its expired QR
 * code, the home and list links, sharing the QR link through a chooser, and deleting the record.
 * After the delete, the list is empty and the same link reports that the record does not exist.
 */
package com.welbelia.fun.visitorregisterimpl.registerrecord.view.page;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.welbelia.AppStart;
import com.welbelia.fun.visitorregister.registerrecord.impl.RegisterRecordActivity;
import com.welbelia.fun.visitorregisterimpl.R;
import com.welbelia.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.welbelia.fun.visitorregisterimpl.registerrecord.view.page.VisitorRegisterSteps.confirm;
import static com.welbelia.fun.visitorregisterimpl.registerrecord.view.page.VisitorRegisterSteps.openLink;
import static com.welbelia.fun.visitorregisterimpl.registerrecord.view.page.VisitorRegisterSteps.tap;
import static com.welbelia.fun.visitorregisterimpl.registerrecord.view.page.VisitorRegisterSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The resident's stored record 1 (stub-server-data.json) is a visit of 2024-05-01, long past. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRecordDetailFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppStart.startServer();
    }

    @After
    public void tearDown() {
        AppStart.stop(server);
    }

    @Test
    public void linkShowsTheRecordFromTheServerWithItsQrCodeExpired() {
        Activity detail = openLink("/VisitorRegister/GetRegisterRecordDetails?KeyId=1");

        assertTrue(detail instanceof RegisterRecordActivity);
        String page = AppStart.describe(detail);
        assertTrue(page, page.contains("Share | Delete | Record details | 2024-05-01 10:00-12:00 | Submitted at 2024-04-30 09:00"
                + " | This QR code has expired | Wong Siu Ming | 98765432 | AB1234 | Clubhouse | 2"));
        // For an expired record, both the prompt to show the QR code and the QR image are absent.
        assertFalse(page, page.contains("Show this QR code"));
        assertFalse(detail.findViewById(R.id.qrcode_visitor_register_fragment_detail).isShown());
    }

    @Test
    public void homeAndListLinksOpenTheFormAndTheRecords() {
        String home = AppStart.describe(openLink("/VisitorRegister/VisitorRegisterHome"));
        assertTrue(home, home.contains("Visitor registration") && home.contains("Submit"));

        Activity list = openLink("/VisitorRegister/RegisterRecordList");
        assertTrue(AppStart.describe(list).contains("Visitor records | 2024-05-01 10:00-12:00"));
        ListView records = list.findViewById(R.id.listView_visitor_register_fragment_list);
        // Tapping the first row opens that record's details.
        records.performItemClick(records.getChildAt(0), 0, 0);
        assertTrue(AppStart.describe(AppStart.next(list)).contains("Record details"));
    }

    @Test
    public void shareSendsTheQrCodeLink() {
        Activity detail = openLink("/VisitorRegister/GetRegisterRecordDetails?KeyId=1");
        tap(withText(detail, "Share"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The share dialog's whatsAppTv option is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.whatsAppTv_share_dialog));

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through the system chooser, whose EXTRA_INTENT holds the send intent
        // carrying the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the ending of the text is checked: it ends with the QR link built from the record's
        // code.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                " Visitor QR Code https://theparkside-visitor.example/qrcode?code=VR1-1001-20240501"));
        // The share dialog closes once the chooser has started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteRemovesTheRecordFromTheServer() {
        Activity detail = openLink("/VisitorRegister/GetRegisterRecordDetails?KeyId=1");
        tap(withText(detail, "Delete"));
        assertTrue(AppStart.describe(detail).contains("dialog: Delete this visitor record?"));
        // Deleting asks first; confirm accepts.
        confirm();

        // After the delete, the detail screen finishes and the list opened next has no records.
        assertTrue(detail.isFinishing());
        String list = AppStart.describe(AppStart.next(detail));
        assertTrue(list, list.contains("Visitor records") && list.contains("Nothing here yet"));
        // Opening the same link again shows the not-found message and no Delete action.
        String again = AppStart.describe(openLink("/VisitorRegister/GetRegisterRecordDetails?KeyId=1"));
        assertTrue(again, again.contains("This record does not exist"));
        assertFalse(again, again.contains("Delete"));
    }
}
