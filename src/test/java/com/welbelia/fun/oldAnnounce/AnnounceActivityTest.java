/*
 * Robolectric tests of the notice screen, which shows notice classes and each class's notices in
 * one activity. It can be opened from the home tile or by app links naming a class or a notice.
 * setUp starts the StubServer, saves user 1001's login and opens MainActivity, in that order.
 * tearDown stops the server. tapRow is package-visible so the detail tests can walk the same
 * lists.
 */
package com.welbelia.fun.oldAnnounce;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.welbelia.AppStart;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.stub.server.StubServer;
import com.welbelia.wheelock.theparkside.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnnounceActivityTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppStart.startServer();
        AppConfiguration.getInstance().setUserLoginBeanStr("{\"UserId\":\"1001\",\"UserToken\":\"token-1001\"}").commitSave();
        main = (MainActivity) AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @After
    public void tearDown() {
        AppStart.stop(server);
    }

    /**
     * Taps a row of the notice list. getChildAt only reaches rows that are laid out, and the
     * position is passed as the id too. Settling lets the loaded list or started page arrive.
     */
    static void tapRow(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.listView_announce_fragment_list);
        list.performItemClick(list.getChildAt(position), position, position);
        AppStart.settle();
    }

    @Test
    public void homeTileShowsTheClassesAndAClassItsNoticesNewestFirst() {
        main.findViewById(R.id.estatesInfoLl_main_fragment_menu_item_list).performClick();
        Activity notices = AppStart.next(main);
        assertTrue(notices instanceof AnnounceActivity);
        assertTrue(AppStart.describe(notices).contains("Estate notices | Estate news | Maintenance"));

        tapRow(notices, 0);
        // The notice with the later time is expected first, so the class lists its notices newest
        // first.
        assertTrue(AppStart.describe(notices).contains(
                "Estate news | Lunar New Year decorations\n2024-01-20 10:00 | Estate website\n2024-01-10 09:00"));
        tapRow(notices, 1);
        assertTrue(AppStart.next(notices) instanceof AnnounceDetailActivity);

        // Back is expected to return to the class list in the same activity rather than finish it.
        notices.onBackPressed();
        AppStart.settle();
        assertTrue(AppStart.describe(notices).contains("Estate notices | Estate news | Maintenance"));
    }

    @Test
    public void aClassLinkOpensItsNotices() {
        // The link's announceType picks the class, and its announceTypeName is expected as the
        // heading.
        main.startAppPage("App://com.welbelia.local/universalAnnounce/announceList?announceType=2&announceTypeName=Maintenance");
        assertTrue(AppStart.describe(AppStart.next(main)).contains("Maintenance | Water supply suspension\n2024-02-05 15:30"));
    }

    @Test
    public void aNoticeLinkOpensTheNotice() {
        // The link names notice 2, expected to be the one titled Estate website.
        main.startAppPage("App://com.welbelia.local/universalAnnounce/announceDetail?announceId=2&actionSource=Push");
        Activity detail = AppStart.next(main);
        assertTrue(detail instanceof AnnounceDetailActivity);
        assertTrue(AppStart.describe(detail).contains("Estate website"));
    }
}
