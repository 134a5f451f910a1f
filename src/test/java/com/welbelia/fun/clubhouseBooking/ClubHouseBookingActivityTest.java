/*
 * Robolectric tests of the clubhouse pages as a logged-in resident reaches them from the home tile
 * and the side menu. setUp starts the StubServer and saves user 1001's login in AppConfiguration
 * before any activity opens. Each test opens MainActivity, taps views by id and uses AppStart.next
 * to get the activity each tap started. Tests change the server's JSON directly, to switch
 * functions off or to read stored points. The booking test carries the pay page's result back to
 * the facilities page by hand.
 */
package com.welbelia.fun.clubhouseBooking;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welbelia.AppStart;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.view.page.activity.WebViewActivity;
import com.welbelia.fun.interestclass.course.impl.CourseActivity;
import com.welbelia.fun.lease.leaseproduct.impl.LeaseProductActivity;
import com.welbelia.fun.trademoudle.trade.impl.TradeActivity;
import com.welbelia.stub.server.StubServer;
import com.welbelia.wheelock.theparkside.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClubHouseBookingActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppStart.startServer();
        // The UserId here is the key later read from the server's clubhouse points map. commitSave
        // persists it before a test opens MainActivity.
        AppConfiguration.getInstance().setUserLoginBeanStr("{\"UserId\":\"1001\",\"UserToken\":\"token-1001\"}").commitSave();
    }

    @After
    public void tearDown() {
        AppStart.stop(server);
    }

    private JsonObject clubhouse() {
        // Returns the server's own clubhouse JSON, so reading it after a request shows what the
        // server stored.
        return server.getData().getAsJsonObject("clubhouse");
    }

    /** The home page's clubhouse tile, as a logged-in resident taps it. */
    private Activity openClubhouse() {
        Activity main = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Taps the clubhouse tile on the home page; AppStart.next returns the activity that tap
        // started.
        main.findViewById(R.id.clubhouseBookingLl_main_fragment_menu_item_list).performClick();
        return AppStart.next(main);
    }

    private static Activity tap(Activity screen, int tileId) {
        screen.findViewById(tileId).performClick();
        // Returns the activity the tile's click started, not the screen that was tapped.
        return AppStart.next(screen);
    }

    private static void tapRow(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.listView_chb_fragment_plain_page);
        // getChildAt counts only rows currently laid out, so only visible rows can be tapped. The
        // position is passed as both position and id.
        list.performItemClick(list.getChildAt(position), position, position);
        // Settles so replies loaded by the tap reach the list before the next assertion.
        AppStart.settle();
    }

    @Test
    public void homeTileShowsTheClubhouseHomeWithItsBackgroundAndFourTiles() {
        Activity home = openClubhouse();
        assertTrue(home instanceof ClubHouseBookingActivity);
        assertTrue(AppStart.describe(home).contains("Clubhouse | Facility booking | Interest classes | Exchange board | Borrow and return"));
        ImageView background = (ImageView) home.findViewById(R.id.ImageBg);
        // The background is expected to be three quarters of the screen width tall, using integer
        // division. For example, a 320 px wide screen gives 240 px.
        assertEquals(home.getResources().getDisplayMetrics().widthPixels * 3 / 4, background.getLayoutParams().height);
        assertNotNull(background.getDrawable());
    }

    @Test
    public void openFunctionsOpenTheirPages() {
        Activity home = openClubhouse();
        Activity facilities = tap(home, R.id.Facility_Booking_chb_fragment_home);
        assertTrue(AppStart.describe(facilities).contains("Tennis court · 20 points a session | Function room · 50 points a session"));
        // Each remaining tile is expected to start its own module activity.
        assertTrue(tap(home, R.id.Interest_Class_chb_fragment_home) instanceof CourseActivity);
        assertTrue(tap(home, R.id.Exchange_Board_chb_fragment_home) instanceof TradeActivity);
        assertTrue(tap(home, R.id.Borrow_Return_chb_fragment_home) instanceof LeaseProductActivity);
    }

    @Test
    public void closedFunctionsOpenTheirComingSoonPages() {
        Activity home = openClubhouse();
        // The flags change after the home page is already open. The test therefore expects each
        // tap to use the setting as it stands when tapped.
        JsonObject settings = server.getData().getAsJsonObject("shell").getAsJsonObject("systemSetting");
        for (String flag : new String[]{"ClubhouseIsOpening", "IsOpen_Course", "IsOpen_TradePlatform", "IsOpen_BorrowAndReturn"}) {
            settings.addProperty(flag, false);
        }
        int[] tiles = {R.id.Facility_Booking_chb_fragment_home, R.id.Interest_Class_chb_fragment_home,
                R.id.Exchange_Board_chb_fragment_home, R.id.Borrow_Return_chb_fragment_home};
        // pages[i] pairs with tiles[i] and names the coming-soon page expected for that tile.
        String[] pages = {"clubhouse", "course", "trade", "borrow"};
        for (int i = 0; i < tiles.length; i++) {
            Activity web = tap(home, tiles[i]);
            assertTrue(web instanceof WebViewActivity);
            assertEquals("https://comingsoon.example/" + pages[i] + ".html", web.getIntent().getStringExtra(WebViewActivity.EXTRA_URL));
        }
    }

    @Test
    public void bookingASessionPaysWithPointsAndShowsTheBookingRecords() {
        Activity facilities = tap(openClubhouse(), R.id.Facility_Booking_chb_fragment_home);
        // The first tap on row 0 opens the tennis court's sessions inside the same activity. The
        // second tap on row 0 picks its first session.
        tapRow(facilities, 0);
        assertTrue(AppStart.describe(facilities).contains("Book a session | Tennis court · 20 points a session | 2024-03-01 10:00-11:00 | 2024-03-01 11:00-12:00"));

        tapRow(facilities, 0);
        // The intent is peeked before AppStart.next takes it, because receiveResult needs that
        // same intent to route the result.
        Intent payIntent = shadowOf(facilities).peekNextStartedActivityForResult().intent;
        Activity pay = AppStart.next(facilities);
        assertTrue(AppStart.describe(pay).contains("Tennis court\n2024-03-01 10:00-11:00\nPay 20 club points?"));
        pay.findViewById(R.id.confirmBtn_chb_fragment_plain_page).performClick();
        AppStart.settle();
        ShadowActivity shadowPay = shadowOf(pay);
        assertTrue(pay.isFinishing());
        // The pay page's result code and data are passed to the facilities page by hand, since the
        // test delivers the result itself.
        shadowOf(facilities).receiveResult(payIntent, shadowPay.getResultCode(), shadowPay.getResultIntent());
        AppStart.settle();

        Activity records = AppStart.next(facilities);
        assertTrue(AppStart.describe(records).contains("My bookings | Tennis court\n2024-03-01 10:00-11:00 · 20 points | Function room"));
        // The expected 80 is the stored balance after the 20 points the pay page asked for.
        assertEquals(80, clubhouse().getAsJsonObject("points").get("1001").getAsInt());
        // The booked session must no longer be offered on the facilities page.
        assertFalse(AppStart.describe(facilities).contains("2024-03-01 10:00-11:00"));

        // The first back press returns from the session list to the facility list in the same
        // activity. Only the second press finishes it.
        facilities.onBackPressed();
        AppStart.settle();
        assertTrue(AppStart.describe(facilities).contains("Facilities | Tennis court"));
        facilities.onBackPressed();
        assertTrue(facilities.isFinishing());
    }

    @Test
    public void sideMenuBookingRecordShowsTheResidentsBookings() {
        Activity main = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.PullMenuBtn_main_layout_home).performClick();
        // Settles so the opened side menu is in place before its booking-record item is tapped.
        AppStart.settle();
        main.findViewById(R.id.booking_record_main_fragment_left_menu).performClick();
        Activity records = AppStart.next(main);
        assertTrue(records instanceof ClubHouseBookingActivity);
        // Expects a booking the server already holds for this resident, not one made in this test.
        assertTrue(AppStart.describe(records).contains("My bookings | Function room\n2024-03-02 14:00-16:00 · 50 points"));
    }
}
