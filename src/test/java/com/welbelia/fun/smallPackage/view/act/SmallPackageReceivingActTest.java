/*
 * Robolectric tests walk staff through receiving parcels against a stub server started and stopped
 * around each test. openReceiving goes from the staff home to the receiving screen, and
 * chooseFloor changes the floor spinner and waits for the unit spinner to get a new adapter. The
 * search button then lists residents of the chosen flat. The tests cover entering a parcel with a
 * photo for a resident found by flat and seeing it in that resident's tabs, entering a special
 * parcel by hand, a picked photo deleted from the cache before sending, and a search reply that
 * fails only after the screen is destroyed.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.ViewAnimator;

import com.welbelia.AppStart;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Staff receive parcels: choose the flat, find its resident, enter the parcel with its photo. */
@RunWith(RobolectricTestRunner.class)
public class SmallPackageReceivingActTest {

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
    public void theResidentFoundByFlatGetsTheParcelEnteredWithItsPhotoInTheirList() throws Exception {
        Activity receiving = openReceiving();
        chooseFloor(receiving, 1);
        receiving.findViewById(R.id.SearchBtn_location_selection_fragment_list).performClick();
        // With floor index 1 chosen, the search finds nobody: the wait ends when the animator
        // shows child 1, and the list adapter is then empty.
        ParcelSteps.until(() -> ((ViewAnimator) receiving.findViewById(R.id.viewAnimator_small_package_rv)).getDisplayedChild() == 1);
        assertEquals(0, ((RecyclerView) receiving.findViewById(R.id.small_package_rv_view)).getAdapter().getItemCount());

        chooseFloor(receiving, 0);
        // Runs the main looper one second forward so delayed tasks posted so far run before search
        // is clicked again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        receiving.findViewById(R.id.SearchBtn_location_selection_fragment_list).performClick();
        // Floor index 0 brings back the first flat, and its search lists one resident with both
        // names and phone.
        ParcelSteps.awaitText(receiving, "Tower 1 | 10/F | Flat A | Search | Special Parcel Entry | 陳大文 | Chan Tai Man | 91234567");

        ParcelSteps.tapRow(receiving, 0);
        Activity submit = AppStart.next(receiving);
        ParcelSteps.pickPhoto(submit);
        submit.findViewById(R.id.tv_submit).performClick();
        ParcelSteps.awaitToast("Parcel submitted");
        // The screen started after submitting shows the new order: the first parcel gets
        // No.P000001 along with the resident and flat chosen above.
        ParcelSteps.awaitText(AppStart.next(submit), "To Be Confirmed | No.P000001 | 陳大文 | (Chan Tai Man) | 91234567 | Tower 1, 10/F, Flat A");

        Activity tab = SmallPackageTabActTest.openTabs();
        ParcelSteps.awaitText(tab, "No.P000001");
        SmallPackageTabActTest.shownList(tab).getChildAt(0).performClick();
        Activity mine = AppStart.next(tab);
        ParcelSteps.awaitText(mine, "No.P000001");
        // The resident's own view of the order shows the photo picked at entry.
        assertTrue(mine.findViewById(R.id.iv_img).isShown());
    }

    @Test
    public void aSpecialParcelIsEnteredByHandForTheChosenFlat() throws Exception {
        Activity receiving = openReceiving();
        // Hand entry is for the flat already chosen when the screen opened, which is why the
        // details name Tower 1, 10/F, Flat A.
        receiving.findViewById(R.id.tv_artificial).performClick();
        Activity input = AppStart.next(receiving);
        ((EditText) input.findViewById(R.id.tv_name)).setText("Wong");
        ((EditText) input.findViewById(R.id.tv_call)).setText("61234567");
        ((EditText) input.findViewById(R.id.tv_remark)).setText("Shelf B");
        ParcelSteps.pickPhoto(input);
        input.findViewById(R.id.tv_printing).performClick();
        ParcelSteps.awaitToast("Parcel submitted");
        Activity details = AppStart.next(input);
        ParcelSteps.awaitText(details, "Special Parcel | No.P000001 | Wong | (Wong) | 61234567 | Tower 1, 10/F, Flat A");
        // The remark is checked anywhere in the screen's description rather than inside the
        // awaited text.
        assertTrue(AppStart.describe(details).contains("Shelf B"));
    }

    @Test
    public void aPhotoGoneFromTheDeviceBeforeSendingShowsAFailureAndEntersNothing() throws Exception {
        Activity receiving = openReceiving();
        receiving.findViewById(R.id.tv_artificial).performClick();
        Activity input = AppStart.next(receiving);
        ((EditText) input.findViewById(R.id.tv_name)).setText("Wong");
        ((EditText) input.findViewById(R.id.tv_call)).setText("61234567");
        ParcelSteps.pickPhoto(input);
        // The copy of the photo the screen took is gone from the cache by the time it is sent.
        File[] picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked_images").listFiles();
        // Exactly one cached copy must exist, so deleting it removes the only photo the screen
        // holds; the assertion also fails if the delete fails.
        assertTrue(picked.length == 1 && picked[0].delete());
        input.findViewById(R.id.tv_printing).performClick();
        ParcelSteps.awaitToast("Failed to get data, please try again later");
        // The input screen stays open after the failure, so no details screen follows.
        assertFalse(input.isFinishing());
    }

    @Test
    public void aSearchThatFailsAfterTheScreenClosedIsDropped() throws Exception {
        // The returned latch holds the failing reply for ParcelGetUserInfoByBFU until countDown is
        // called below.
        CountDownLatch reply = AppStart.holdThenFail(server, "ParcelGetUserInfoByBFU", StubServer.fail("Server busy"));
        ParcelSteps.loginAs(ParcelSteps.STAFF);
        // Built through a controller instead of from the home screen, so the test can destroy the
        // activity itself.
        ActivityController<SmallPackageReceivingAct> screen = Robolectric.buildActivity(SmallPackageReceivingAct.class).setup();
        AppStart.settle();
        View search = screen.get().findViewById(R.id.SearchBtn_location_selection_fragment_list);
        search.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        search.performClick();
        // Order matters: the screen is destroyed first and only then is the held failure released,
        // so the reply arrives for a screen that is gone; the test passes if settling raises
        // nothing.
        screen.destroy();
        reply.countDown();
        AppStart.settleWithoutCrash();
    }

    /** Staff home, then "Receive Parcels", once the first flat is chosen. */
    private static Activity openReceiving() {
        Activity home = ParcelSteps.openStaffHome();
        home.findViewById(R.id.ll_collect).performClick();
        Activity receiving = AppStart.next(home);
        ParcelSteps.awaitText(receiving, "Tower 1 | 10/F | Flat A");
        // Lets the remaining queued work finish before the caller acts on the screen.
        AppStart.settle();
        return receiving;
    }

    /** Picks a floor and waits for its flats. */
    private static void chooseFloor(Activity receiving, int index) {
        Spinner units = receiving.findViewById(R.id.UnitSp_location_selection_fragment_list);
        // The current adapter is kept so the wait can see the unit spinner get a new one for the
        // chosen floor; the comparison is by identity, so any new adapter counts.
        SpinnerAdapter before = units.getAdapter();
        ((Spinner) receiving.findViewById(R.id.FloorSp_location_selection_fragment_list)).setSelection(index);
        ParcelSteps.until(() -> units.getAdapter() != before);
        AppStart.settle();
    }
}
