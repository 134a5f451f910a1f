/*
 * Robolectric tests cover the resident's parcel tabs against a stub server started and stopped
 * around each test, and supply helpers the other parcel tests use. openTabs logs in the resident
 * and taps the parcel tile on the main screen. shownFragment finds which of the stacked status
 * fragments is visible, so shownList can read its RecyclerView. The tests check that switching
 * tabs changes which parcels show, that the list loads ten at a time with the next page on
 * scrolling to the bottom and reloads on a pull down, and that recreating the activity leaves four
 * fragments.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welbelia.AppStart;
import com.welbelia.basic.fun.main.view.base.MainActivity;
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

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The resident's parcels: the home page's parcel tile, the status tabs and their lists. */
@RunWith(RobolectricTestRunner.class)
public class SmallPackageTabActTest {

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
    public void parcelTileShowsOneTabPerStatusAndOnlyTheChosenStatusList() throws Exception {
        ParcelSteps.seedParcels(server, 1);
        Activity tab = openTabs();
        ParcelSteps.awaitText(tab, "My Parcels | To be confirmed | To be delivered | To be picked up | Completed | No.P000001");
        // The one seeded parcel is listed under the first tab, which is shown at start.
        assertEquals(1, shownList(tab).getAdapter().getItemCount());

        tab.findViewById(R.id.tv_view_v4).performClick();
        AppStart.settle();
        // Under the tv_view_v4 tab the list is empty and the parcel number appears nowhere on
        // screen.
        assertEquals(0, shownList(tab).getAdapter().getItemCount());
        assertFalse(AppStart.describe(tab).contains("No.P000001"));
        tab.findViewById(R.id.tv_view_v1).performClick();
        AppStart.settle();
        assertEquals(1, shownList(tab).getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPageAndPullingDownReloads() throws Exception {
        ParcelSteps.seedParcels(server, 12);
        Activity tab = openTabs();
        // Twelve parcels are seeded, but the first load stops at ten, the page size the later
        // assertions rely on.
        ParcelSteps.until(() -> shownList(tab).getAdapter().getItemCount() == 10);

        NestedScrollView scroll = shownFragment(tab).getView().findViewById(R.id.nsv_view);
        // The bottom scroll offset is the content height minus the viewport height; for example,
        // 1500 minus 800 gives 700.
        int bottom = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();
        scroll.scrollTo(0, bottom);
        scroll.scrollTo(0, bottom - 1); // and back to the bottom before the next page arrives
        scroll.scrollTo(0, bottom);
        ParcelSteps.until(() -> shownList(tab).getAdapter().getItemCount() >= 12);
        AppStart.settle();
        // Waiting for at least twelve, then settling and asserting exactly twelve, shows that the
        // second page added only the two remaining parcels.
        assertEquals(12, shownList(tab).getAdapter().getItemCount());

        ParcelSteps.seedParcels(server, 1);
        SwipeRefreshLayout swipe = shownFragment(tab).getView().findViewById(R.id.SwipeRefreshLayout_small_package);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection fires it as a
        // pull down would, without simulating the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull down calls
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The thirteenth parcel, seeded after the first load, shows only after the refresh, and
        // the list drops back to one page of ten.
        ParcelSteps.awaitText(tab, "Completed | No.P000013");
        assertEquals(10, shownList(tab).getAdapter().getItemCount());
    }

    @Test
    public void turningTheScreenShowsOneListPerStatusAgain() throws Exception {
        ParcelSteps.seedParcels(server, 1);
        ParcelSteps.loginAs(ParcelSteps.RESIDENT);
        ActivityController<SmallPackageTabAct> tabs = Robolectric.buildActivity(SmallPackageTabAct.class).setup();
        ParcelSteps.awaitText(tabs.get(), "No.P000001");
        // recreate destroys and rebuilds the activity as a screen turn would; the assertion below
        // expects four fragments, one per status, not restored ones plus new ones.
        tabs.recreate();
        ParcelSteps.awaitText(tabs.get(), "To be picked up | Completed | No.P000001");
        assertEquals(4, tabs.get().getSupportFragmentManager().getFragments().size());
        tabs.destroy();
    }

    /** With the resident logged in, taps the home page's parcel tile. */
    static Activity openTabs() {
        ParcelSteps.loginAs(ParcelSteps.RESIDENT);
        Activity main = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The tile's id comes from the app module's R, not from this module's.
        main.findViewById(com.welbelia.wheelock.theparkside.R.id.PackageLl_main_fragment_menu_item_list).performClick();
        return AppStart.next(main);
    }

    /** The status list on top: the last one shown in the frame the lists are stacked in. */
    static Fragment shownFragment(Activity tab) {
        ViewGroup frame = tab.findViewById(R.id.fl_market_place);
        // Children are scanned from last to first because the last view added to the frame is
        // drawn on top; the fragment that owns that view must also be shown.
        for (int i = frame.getChildCount() - 1; i >= 0; i--) {
            for (Fragment f : ((FragmentActivity) tab).getSupportFragmentManager().getFragments()) {
                if (f.getView() == frame.getChildAt(i) && f.getView().isShown()) {
                    return f;
                }
            }
        }
        // Reached when no fragment view in the frame is visible.
        throw new AssertionError("no list on screen");
    }

    static RecyclerView shownList(Activity tab) {
        return shownFragment(tab).getView().findViewById(R.id.small_package_rv_view);
    }
}
