/*
 * Tests the home page's tiles on the main screen against the server started for each test. Each
 * tap is followed by settling the app's queued work, and then MainScreen checks the next started
 * screen, reduced to its class name and "key=value" entries. The tests cover the resident's tiles,
 * the login page a guest gets, the shop tiles' disclaimers and their server-given web addresses, a
 * reply that arrives after the page closed, an unreachable server, and the badges the server
 * marks.
 */
package com.welbelia.basic.fun.main.view.page;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.welbelia.AppStart;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.main.view.base.MainScreen;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.stub.server.StubServer;
import com.welbelia.wheelock.theparkside.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment4TMTest {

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
     * Clicks a tile, lets the work it queued finish, then asserts the next started screen holds
     * every given entry; entries not listed are not checked. The checked screen is taken off
     * Robolectric's started-activity queue, so the next tap sees only its own screen.
     */
    private static void tap(Activity main, int tile, String... page) {
        main.findViewById(tile).performClick();
        AppStart.settle();
        MainScreen.assertNextPage(page);
    }

    @Test
    public void tilesOpenTheirPagesForTheResident() {
        // The resident is logged in first so these tiles open their own pages instead of the login
        // page.
        MainScreen.logInResident();
        MainActivity main = MainScreen.open();
        tap(main, R.id.EcardLl_main_fragment_menu_item_list, "ECardActivity", "page=ECardDetail");
        tap(main, R.id.ExchangeBoardLl_main_fragment_menu_item_list, "TradeActivity", "page=TradeList");
        tap(main, R.id.Borrow_ReturnLL_chb_fragment_home, "LeaseProductActivity", "page=LeaseProductList");
        tap(main, R.id.easyLivingLl_main_fragment_menu_item_list, "WebViewActivity", "url=https://easyliving.example/index.html");
    }

    @Test
    public void aGuestIsAskedToLogInBeforeEachResidentsTile() {
        MainActivity main = MainScreen.open();
        for (int tile : new int[]{R.id.EcardLl_main_fragment_menu_item_list, R.id.ExchangeBoardLl_main_fragment_menu_item_list,
                R.id.VisitorRegistration_main_fragment_left_menu, R.id.PackageLl_main_fragment_menu_item_list,
                R.id.clubhouseBookingLl_main_fragment_menu_item_list, R.id.Borrow_ReturnLL_chb_fragment_home,
                R.id.estatesInfoLl_main_fragment_menu_item_list}) {
            // Each of these tiles, tapped without a login, must start the login page; the loop
            // checks them one by one.
            tap(main, tile, "LoginActivity");
        }
        // No screen is left over after the login pages, so no tile also started its own page.
        assertTrue(MainScreen.nextPage().isEmpty());
    }

    @Test
    public void shopTilesOpenTheAppPageAfterTheirDisclaimerOrTheWebPageTheServerGives() {
        MainActivity main = MainScreen.open();
        // The first tap on each shop tile shows its disclaimer, and agreeing to it starts the page
        // checked on the next line.
        tapAndAgree(main, R.id.goShopLl_main_fragment_menu_item_list, "GoShop is operated by a third party");
        MainScreen.assertNextPage("EcommerceActivity", "arg=App://com.welbelia.local/goShopEcommerce/ecHome");
        // A second tap on the same tile goes straight to the page, with no disclaimer to agree to.
        tap(main, R.id.goShopLl_main_fragment_menu_item_list, "EcommerceActivity",
                "arg=App://com.welbelia.local/goShopEcommerce/ecHome");
        tapAndAgree(main, R.id.d1ShopLl_main_fragment_menu_item_list, "One Shop offers are provided by a third party");
        MainScreen.assertNextPage("EcommerceActivity", "arg=App://com.welbelia.local/goShopEcommerce/ecFlashSale");
        tapAndAgree(main, R.id.serviceLl_main_fragment_menu_item_list, "merchant services are provided by third-party");
        MainScreen.assertNextPage("MerchantActivityV2", "page=MerchantList");

        // Gives entry 7 of the server's web addresses a URL, and the next tap on the shop tile
        // then opens a web view at that URL instead of the app page.
        webUrl(7).addProperty("WebUrl", "https://goshop.example/");
        tap(main, R.id.goShopLl_main_fragment_menu_item_list, "WebViewActivity", "url=https://goshop.example/");
        // With entry 9's address removed, the merchant tile stays on its app page.
        webUrl(9).remove("WebUrl");
        tap(main, R.id.serviceLl_main_fragment_menu_item_list, "MerchantActivityV2", "page=MerchantList");
    }

    @Test
    public void aReplyThatComesAfterTheHomePageClosedChangesNothing() {
        MainScreen.logInResident();
        // The server keeps its reply to GetCurrentUserInfo back until the latch is counted down,
        // and then answers with an identity-invalid error.
        CountDownLatch held = AppStart.holdThenFail(server, "GetCurrentUserInfo",
                new StubServer.StubException(StubServer.STATE_IDENTITY_INVALID, "Password changed"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen is set up and fully torn down while that reply is still held.
        main.pause().stop().destroy();
        // The error reply arrives only now, after destroy, and settling must not crash.
        held.countDown();
        AppStart.settleWithoutCrash();

        // The user is still logged in and no screen was started, so the late error reached
        // nothing.
        assertTrue(AppConfiguration.getInstance().ifIsLogin());
        assertFalse(MainScreen.hasNextPage());
    }

    @Test
    public void aShopTileSaysSoWhenTheServerCannotBeReached() {
        MainActivity main = MainScreen.open();
        // With the server stopped, the shop tile's request fails: a toast shows the network error
        // and no page starts.
        server.stop();
        main.findViewById(R.id.goShopLl_main_fragment_menu_item_list).performClick();
        AppStart.settle();
        assertEquals("Network error, please check your connection", ShadowToast.getTextOfLatestToast());
        assertTrue(MainScreen.nextPage().isEmpty());
    }

    @Test
    public void marketingBadgesShowOnTheTilesTheServerMarks() {
        MainActivity main = MainScreen.open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivIconEasyLiving).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ivIconService).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivIconGoShop).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ivIconD1Shop).getVisibility());
    }

    /**
     * Clicks a tile and settles, then checks that the screen's text holds the disclaimer, using
     * the full text as the failure message. It then presses the dialog's positive button and
     * settles again, so the page it starts is queued for the caller to check.
     */
    private static void tapAndAgree(Activity main, int tile, String disclaimer) {
        main.findViewById(tile).performClick();
        AppStart.settle();
        assertTrue(AppStart.describe(main), AppStart.describe(main).contains(disclaimer));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
    }

    /**
     * Returns the entry in the server data's shell.webUrls array whose "Id" matches. Gson hands
     * back the object held in the array, so changes made to it are seen by the server's later
     * replies. An unknown Id fails the test with that Id as the message.
     */
    private JsonObject webUrl(int id) {
        for (Object link : server.getData().getAsJsonObject("shell").getAsJsonArray("webUrls")) {
            if (((JsonObject) link).get("Id").getAsInt() == id) {
                return (JsonObject) link;
            }
        }
        throw new AssertionError(id);
    }
}
