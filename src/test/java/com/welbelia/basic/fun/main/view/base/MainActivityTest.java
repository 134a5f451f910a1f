/*
 * Tests the main screen under Robolectric, each test against a stub server started in setUp and
 * stopped in tearDown. A test opens the screen through MainScreen.open and taps views, presses
 * back, answers dialogs or posts events. It then checks texts, the shown fragment, toasts, stored
 * settings or, through MainScreen.assertNextPage, the page the app started next. Tests share state
 * through the server's JSON data, the AppConfiguration singleton and EventBus's default bus.
 */
package com.welbelia.basic.fun.main.view.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welbelia.AppStart;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.main.view.page.HomeFragment4TM;
import com.welbelia.basic.fun.main.view.page.MenuLeftFragment;
import com.welbelia.basic.fun.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.stub.server.StubServer;
import com.welbelia.wheelock.theparkside.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
    public void theInboxBadgeShowsTheResidentsUnreadCountAndTheIconOpensTheInbox() {
        MainActivity main = MainScreen.open();
        TextView badge = (TextView) main.findViewById(R.id.InboxMsgTv_main_fragment_home);
        // Before any login the badge is hidden, and the inbox icon leads to the login page instead
        // of the inbox.
        assertEquals(View.GONE, badge.getVisibility());
        main.findViewById(R.id.InboxMsgRl_main_fragment_home).performClick();
        MainScreen.assertNextPage("LoginActivity");

        // The badge is read from a screen opened after login; the test expects the server's data
        // to give the resident two unread messages.
        MainScreen.logInResident();
        main = MainScreen.open();
        badge = (TextView) main.findViewById(R.id.InboxMsgTv_main_fragment_home);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        main.findViewById(R.id.InboxMsgRl_main_fragment_home).performClick();
        MainScreen.assertNextPage("InboxMsgActivity");

        // Adding 98 unread messages for user 1001 brings the count to 2 + 98 = 100, past 99, so
        // the reopened screen must show 99+ rather than 100.
        JsonArray inbox = server.getData().getAsJsonObject("shell").getAsJsonArray("inbox");
        for (int i = 0; i < 98; i++) {
            JsonObject msg = new JsonObject();
            msg.addProperty("MsgId", 100 + i);
            msg.addProperty("UserId", "1001");
            msg.addProperty("IsRead", false);
            inbox.add(msg);
        }
        main = MainScreen.open();
        assertEquals("99+", ((TextView) main.findViewById(R.id.InboxMsgTv_main_fragment_home)).getText().toString());
    }

    @Test
    public void theMenuButtonShowsTheSideMenuAndTheHomeButtonTheHomePage() {
        MainActivity main = MainScreen.open();
        assertEquals(HomeFragment4TM.class, main.getCurrentLocationFragmentClass());
        // The menu button swaps the shown fragment for MenuLeftFragment. The texts prove the
        // content changed too: Booking records appears and the home page's Parcels does not.
        main.findViewById(R.id.PullMenuBtn_main_layout_home).performClick();
        AppStart.settle();
        assertEquals(MenuLeftFragment.class, main.getCurrentLocationFragmentClass());
        assertTrue(AppStart.describe(main).contains("Booking records"));
        assertFalse(AppStart.describe(main).contains("Parcels"));
        main.findViewById(R.id.HomeTab).performClick();
        AppStart.settle();
        assertEquals(HomeFragment4TM.class, main.getCurrentLocationFragmentClass());
        assertTrue(AppStart.describe(main).contains("Parcels"));
        main.findViewById(R.id.easyLivingLl_main_fragment_menu_item_list).performClick();
        AppStart.settle();
        MainScreen.assertNextPage("WebViewActivity");
        // The side menu is opened again because the contact us item lives there.
        main.findViewById(R.id.PullMenuBtn_main_layout_home).performClick();
        AppStart.settle();
        main.findViewById(R.id.contact_us_main_fragment_left_menu).performClick();
        MainScreen.assertNextPage("ContactUsActivity");
    }

    @Test
    public void backOnTheHomePageExitsOnlyWhenPressedTwiceQuickly() {
        MainActivity main = MainScreen.open();
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // After a second of idling the first press no longer counts, so the next press only starts
        // a new window; the third press follows at once and finishes the screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFullDisclaimerFromAShopsDisclaimerIsTheServersAndAcceptingItIsKept() {
        MainActivity main = MainScreen.open();
        assertTrue(AppConfiguration.getInstance().isShowCurrentEstateDisclaimOrNot());
        main.findViewById(R.id.goShopLl_main_fragment_menu_item_list).performClick();
        AppStart.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppStart.settle();
        // The text expected is the full disclaimer the neutral button opened; describe(main) is
        // also the failure message, so a mismatch prints what the screen showed.
        assertTrue(AppStart.describe(main), AppStart.describe(main).contains("Disclaimer | The information in this app"
                + " is for residents' reference only."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        // Accepting clears the flag in the singleton and in a configuration built anew from the
        // activity, so the choice is stored, not only held in memory.
        assertFalse(AppConfiguration.getInstance().isShowCurrentEstateDisclaimOrNot());
        assertFalse(new AppConfiguration.Builder().create(main).isShowCurrentEstateDisclaimOrNot());
    }

    @Test
    public void aPushMessageOpensItsPageOnce() {
        PushMsgBean push = new Gson().fromJson("{\"Title\":\"Notice\",\"Content\":\"Water supply suspension\","
                + "\"PageName\":\"App://com.welbelia.local/universalAnnounce/announceList?announceType=2\"}", PushMsgBean.class);
        MainActivity main = MainScreen.open();
        // The push is posted sticky after the screen is up. The screen starts a page that finishes
        // itself and starts AnnounceActivity, with the link's announceType=2 arriving as
        // announce_class_id=2.
        EventBus.getDefault().postSticky(push);
        AppStart.settle();
        Activity relay = AppStart.next(main);
        assertTrue(relay.isFinishing());
        MainScreen.assertNextPage("AnnounceActivity", "go_to=AnnounceItemListFragment", "announce_class_id=2");
        // The sticky event is removed once handled, so opening the main screen again starts no
        // page.
        assertNull(EventBus.getDefault().getStickyEvent(PushMsgBean.class));
        MainScreen.open();
        assertTrue(MainScreen.nextPage().isEmpty());

        ((AppApplication) main.getApplication()).startAppPage("App://com.welbelia.local/easyMeeting/meetingRoomList");
        AppStart.next(main);
        // The link's path easyMeeting/meetingRoomList must end at EasyMeetingActivity with
        // page=MeetingRoomList.
        MainScreen.assertNextPage("EasyMeetingActivity", "page=MeetingRoomList");
    }
}
