/*
 * Tests the main screen's side menu for a logged-in resident and for a guest. openMenu opens the
 * main screen and clicks the pull-menu button. tap then clicks a row, settles, and checks the next
 * started screen through MainScreen. The resident's rows each open their own page, while a guest's
 * protected rows start the login page. A server setting changes what the booking-records row
 * opens.
 */
package com.welbelia.basic.fun.main.view.page;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.welbelia.AppStart;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.main.view.base.MainScreen;
import com.welbelia.stub.server.StubServer;
import com.welbelia.wheelock.theparkside.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuLeftFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppStart.startServer();
    }

    @After
    public void tearDown() {
        AppStart.stop(server);
    }

    /**
     * Settling after the click lets the menu's queued work finish before its rows are looked up.
     */
    private static MainActivity openMenu() {
        MainActivity main = MainScreen.open();
        main.findViewById(R.id.PullMenuBtn_main_layout_home).performClick();
        AppStart.settle();
        return main;
    }

    private static void tap(Activity main, int row, String... page) {
        main.findViewById(row).performClick();
        AppStart.settle();
        MainScreen.assertNextPage(page);
    }

    /**
     * The id must name a TextView or a subclass of it, or the cast fails.
     */
    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theResidentsMenuNamesThemAndOpensEachItem() throws IOException {
        // Logging in before the menu opens makes the header show the user's name and the bottom
        // row offer logout.
        MainScreen.logInResident();
        MainActivity main = openMenu();
        assertEquals("Chan Tai Man", text(main, R.id.userNameTv_main_fragment_left_menu));
        assertEquals("Log out", text(main, R.id.logoutTv_main_fragment_left_menu));
        tap(main, R.id.userAvatarIv_main_fragment_left_menu, "PersonalCenterActivity", "page=PersonalCenterHome");
        tap(main, R.id.contact_us_main_fragment_left_menu, "ContactUsActivity");
        tap(main, R.id.setting_main_fragment_left_menu, "SettingsActivity");
        tap(main, R.id.EnquiryRL_main_fragment_home_4_the_icon, "FeedbackActivity", "page=MalfunctionEditor");
        tap(main, R.id.qrScanRl_main_fragment_left_menu, "QrScannerActivity");
        tap(main, R.id.shoppingCartRl_main_fragment_left_menu, "TakeoutOrderMgtActivity");
        tap(main, R.id.orderCenterRl_main_fragment_left_menu, "EcommerceActivity",
                "arg=App://com.welbelia.local/goShopEcommerce/ecOrderCenterList");
        tap(main, R.id.MyIntegralRl_main_fragment_left_menu, "CICCoinStartActivity");
        tap(main, R.id.voucherRl_main_fragment_left_menu, "EcommerceActivity",
                "arg=App://com.welbelia.local/goShopEcommerce/ecMyVoucherList");

        // The demo row is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.uriRl_main_fragment_left_menu).getVisibility());
        // performClick runs the row's listener even though the row is GONE, so the page the row
        // would open can still be checked.
        tap(main, R.id.uriRl_main_fragment_left_menu, "WebViewActivity",
                "url=file:///android_asset/appPageDemo_IdealGroupTheIcon.html");
    }

    @Test
    public void aGuestsMenuOffersTheLoginAndAsksForItBeforeTheResidentsItems() {
        MainActivity main = openMenu();
        // For a guest the name line and the bottom row both read "Log in".
        assertEquals("Log in", text(main, R.id.userNameTv_main_fragment_left_menu));
        assertEquals("Log in", text(main, R.id.logoutTv_main_fragment_left_menu));
        for (int row : new int[]{R.id.userAvatarIv_main_fragment_left_menu, R.id.EnquiryRL_main_fragment_home_4_the_icon,
                R.id.shoppingCartRl_main_fragment_left_menu, R.id.orderCenterRl_main_fragment_left_menu,
                R.id.MyIntegralRl_main_fragment_left_menu, R.id.voucherRl_main_fragment_left_menu,
                R.id.logoutTv_main_fragment_left_menu}) {
            // Each of these rows, the bottom one included, starts the login page for a guest.
            tap(main, row, "LoginActivity");
        }
        // Contact us needs no login and opens its page directly.
        tap(main, R.id.contact_us_main_fragment_left_menu, "ContactUsActivity");
        // No screen is left over beyond the ones checked above.
        assertTrue(MainScreen.nextPage().isEmpty());
    }

    @Test
    public void bookingRecordsShowTheComingSoonPageWhileTheClubhouseIsClosed() {
        // ClubhouseIsOpening is set to false in the server's system settings before the login and
        // the menu, so the data they fetch already has the clubhouse closed.
        server.getData().getAsJsonObject("shell").getAsJsonObject("systemSetting").addProperty("ClubhouseIsOpening", false);
        MainScreen.logInResident();
        MainActivity main = openMenu();
        tap(main, R.id.booking_record_main_fragment_left_menu, "WebViewActivity", "url=https://comingsoon.example/clubhouse.html");
    }
}
