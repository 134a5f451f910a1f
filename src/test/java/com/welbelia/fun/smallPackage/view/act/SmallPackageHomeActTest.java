/*
 * Robolectric tests drive the staff's parcel screens against a stub server started before each
 * test and stopped after it. The first test seeds one parcel, reads the status tiles, follows a
 * tile into its list and a row into the details, and sends the resident a notice. The second test
 * feeds the scanner a code it refuses and checks that no screen starts.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.welbelia.AppStart;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The staff's parcel home: status tiles with counts, their lists and details, and the scanner. */
@RunWith(RobolectricTestRunner.class)
public class SmallPackageHomeActTest {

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
    public void aStatusTileOpensItsListAndARowTheDetailsWhereStaffNotifyTheResident() throws Exception {
        ParcelSteps.seedParcels(server, 1);
        Activity home = ParcelSteps.openStaffHome();
        // The tile counts match the single seeded parcel: one to be confirmed and none to be
        // delivered.
        ParcelSteps.awaitText(home, "To be confirmed | 1 | To be delivered | 0");

        ((RecyclerView) home.findViewById(R.id.rv_view)).getChildAt(0).performClick();
        // The list is whichever screen the tile click started from home.
        Activity list = AppStart.next(home);
        ParcelSteps.awaitText(list, "To be confirmed | Tower 1 | 10/F | Flat A | Search | No.P000001 | 陳大文 | 91234567");

        ParcelSteps.tapRow(list, 0);
        Activity details = AppStart.next(list);
        ParcelSteps.awaitText(details, "To Be Confirmed | No.P000001");
        details.findViewById(R.id.tv_notice).performClick();
        ParcelSteps.awaitToast("Notification sent");
    }

    @Test
    public void aWrongQrCodeShowsTheServersMessageAndOpensNothing() {
        Activity home = ParcelSteps.openStaffHome();
        home.findViewById(R.id.ll_send).performClick();
        ParcelSteps.scan(home, "not-a-card");
        ParcelSteps.awaitToast("Invalid QR code");
        // No started activity is queued after the refused scan, so the bad code opened no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
