/*
 * Robolectric tests of staff handing parcels to residents. Each test seeds parcels for resident
 * 1001 straight at the StubServer and opens the staff parcel home through ParcelSteps. Staff then
 * pick the resident by scanning a card code or choosing no code, open a parcel row and sign it
 * out. Replies arrive asynchronously, so each check waits through ParcelSteps until the expected
 * text or toast appears. Both tests end by opening parcel 1's staff details, which must show it
 * completed and how it was signed for.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.app.Activity;
import android.content.Intent;

import com.welbelia.AppStart;
import com.welbelia.fun.signature.SignatureActivity;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staff hand parcels over: signed for by the resident's e-resident card or by signature. */
@RunWith(RobolectricTestRunner.class)
public class SmallPackageDispatchDetailsActTest {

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
    public void scanningTheResidentsCardListsTheirParcelsAndSignsOneForByTheCard() throws Exception {
        ParcelSteps.seedParcels(server, 1);
        Activity home = ParcelSteps.openStaffHome();
        home.findViewById(R.id.ll_send).performClick();
        // The card code is expected to select resident 1001, whose seeded parcel is listed as
        // P000001 and not yet confirmed.
        ParcelSteps.scan(home, "CIC-1001");
        Activity parcels = AppStart.next(home);
        ParcelSteps.awaitText(parcels, "陳大文 | (Chan Tai Man) | 91234567 | Tower 1, 10/F, Flat A | RC-1001 | No.P000001 | To Be Confirmed");

        ParcelSteps.tapRow(parcels, 0);
        Activity dispatch = AppStart.next(parcels);
        ParcelSteps.awaitText(dispatch, "RC-1001");
        dispatch.findViewById(R.id.tv_signing).performClick();
        // A card scan signs the parcel out directly; the toast comes before the page finishes.
        ParcelSteps.awaitToast("Parcel checked out");
        assertTrue(dispatch.isFinishing());
        ParcelSteps.awaitText(detailsOfFirstParcel(home), "e-Resident Card");
    }

    @Test
    public void parcelsWithoutACodeAreSignedForOnTheSignaturePad() throws Exception {
        ParcelSteps.seedParcels(server, 1);
        Activity home = ParcelSteps.openStaffHome();
        home.findViewById(R.id.ll_send).performClick();
        Activity scanner = AppStart.next(home);
        // Choosing no code skips the card scan and goes straight to the parcel list.
        scanner.findViewById(com.welbelia.wheelock.theparkside.R.id.noCodeBtn_utils_qr_scanner).performClick();
        Activity parcels = AppStart.next(scanner);
        ParcelSteps.awaitText(parcels, "No.P000001 | To Be Confirmed");

        ParcelSteps.tapRow(parcels, 0);
        Activity dispatch = AppStart.next(parcels);
        ParcelSteps.awaitText(dispatch, "RC-1001");
        // The sign button stays disabled until a signature has been saved.
        assertFalse(dispatch.findViewById(R.id.tv_signing).isEnabled());
        dispatch.findViewById(R.id.bt_signature_v1).performClick();
        // Selects signature mode, then opens the signature pad, which is expected to be started
        // for a result.
        dispatch.findViewById(R.id.ll_signature_iv).performClick();
        Intent asked = shadowOf(dispatch).getNextStartedActivityForResult().intent;
        assertEquals(SignatureActivity.class.getName(), asked.getComponent().getClassName());
        // The pad is opened from the captured intent, and its result is passed back to the
        // dispatch page by hand.
        Activity pad = AppStart.open(asked);
        pad.findViewById(com.welbelia.wheelock.theparkside.R.id.saveBtn_signature).performClick();
        shadowOf(dispatch).receiveResult(asked, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        AppStart.settle();
        assertTrue(dispatch.findViewById(R.id.tv_signing).isEnabled());

        dispatch.findViewById(R.id.tv_signing).performClick();
        // Signing then opens a scanner. The test types an arbitrary code and still expects the
        // checkout to succeed.
        ParcelSteps.scan(dispatch, "any");
        ParcelSteps.awaitToast("Parcel checked out");
        Activity details = detailsOfFirstParcel(home);
        ParcelSteps.awaitText(details, "Signed by Recipient");
        details.findViewById(R.id.ll_signature).performClick();
        // The signature row starts an image preview whose images list holds the signature's URL
        // first. The 200 reply shows the server serves the uploaded signature.
        String signatureUrl = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringArrayListExtra("images").get(0);
        assertEquals(200, ((HttpURLConnection) new URL(signatureUrl).openConnection()).getResponseCode());
    }

    /** The staff details of parcel 1 once signed for, opened as a status list's row opens them. */
    private static Activity detailsOfFirstParcel(Activity from) {
        SmallPackageDetailsAct.start(from, 1);
        Activity details = AppStart.next(from);
        // Waits for the Completed status so the details are returned only once loaded.
        ParcelSteps.awaitText(details, "Completed | No.P000001");
        return details;
    }
}
