/*
 * Robolectric tests check the resident's parcel details screen against a stub server started and
 * stopped around each test. One path opens the screen from the first row of the tabs, chooses a
 * delivery way, confirms through an alert dialog and sees the status move from To Be Confirmed to
 * To Be Delivered. It then reopens the tabs to find the parcel under another tab. The other path
 * reaches the same screen through app-page links handled by the main activity's presenter, once
 * with a known order id and once with an unknown one.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.welbelia.AppStart;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** The resident's parcel details: opened from a list row or an app-page link, and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class SmallPackageMyDetailsActTest {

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
    public void rowOpensTheDetailsAndConfirmingDeliveryMovesTheParcelToBeDelivered() throws Exception {
        ParcelSteps.seedParcels(server, 1);
        Activity tab = SmallPackageTabActTest.openTabs();
        ParcelSteps.awaitText(tab, "No.P000001");
        SmallPackageTabActTest.shownList(tab).getChildAt(0).performClick();
        Activity details = AppStart.next(tab);
        ParcelSteps.awaitText(details, "To Be Confirmed | No.P000001");

        // The confirm prompt awaited below is the one that follows choosing this delivery way
        // before submitting.
        details.findViewById(R.id.bt_delivery_way_v2).performClick();
        details.findViewById(R.id.tv_submit).performClick();
        ParcelSteps.awaitText(details, "delivered to your flat within 24 hours. Confirm delivery?");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ParcelSteps.awaitToast("Parcel confirmed");
        ParcelSteps.awaitText(details, "To Be Delivered | No.P000001");

        // The tabs are opened afresh, so their lists reload from the server with the parcel's new
        // status.
        Activity tabAgain = SmallPackageTabActTest.openTabs();
        ParcelSteps.awaitText(tabAgain, "My Parcels | To be confirmed | To be delivered");
        tabAgain.findViewById(R.id.tv_view_v2).performClick();
        // After the tv_view_v2 tab is tapped, the confirmed parcel is listed there.
        ParcelSteps.awaitText(tabAgain, "To be picked up | Completed | No.P000001");
    }

    @Test
    public void appPageLinkOpensTheSameDetailsAndAnUnknownIdShowsTheServersError() throws Exception {
        ParcelSteps.seedParcels(server, 1);
        ParcelSteps.loginAs(ParcelSteps.RESIDENT);
        MainActivity main = (MainActivity) AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        main.getAppPageStarterPresenter().startAppPage("App://com.welbelia.local/Parcel/ParcelOrderDetails?ParcelOrderId=1");
        ParcelSteps.awaitText(AppStart.next(main), "To Be Confirmed | No.P000001");

        main.getAppPageStarterPresenter().startAppPage("App://com.welbelia.local/Parcel/ParcelOrderDetails?ParcelOrderId=99");
        // An unknown id still opens the details screen; the server's error then shows as a toast
        // instead of a parcel.
        assertTrue(AppStart.next(main) instanceof SmallPackageMyDetailsAct);
        ParcelSteps.awaitToast("Parcel order not found");
    }
}
