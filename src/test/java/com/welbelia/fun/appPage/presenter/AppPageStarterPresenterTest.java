/*
 * Robolectric tests hand links to the main screen's app-page starter and check which page each
 * link starts and with which extras. setUp starts the StubServer, logs a resident in and opens the
 * main screen, in that order. Each test then passes links through follow, which calls startAppPage
 * and idles the main looper, and reads the started pages back from MainScreen. Links built on APP
 * are expected to route by module and page path. Other schemes, other hosts and unlisted paths are
 * expected to start nothing. tearDown stops the server so each test begins with its own instance.
 */
package com.welbelia.fun.appPage.presenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.welbelia.AppStart;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.main.view.base.MainScreen;
import com.welbelia.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app-page router, as the main screen's pages reach it: an app link opens the page it names
 * with the arguments it carries.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPageStarterPresenterTest {

    /**
     * Prefix joined to the table's relative paths. The last test expects a different host or
     * scheme to open nothing, so this prefix must match what the starter accepts.
     */
    private static final String APP = "App://com.welbelia.local";

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        // The returned server is kept so tearDown stops this same instance.
        server = AppStart.startServer();
        MainScreen.logInResident();
        main = MainScreen.open();
    }

    @After
    public void tearDown() {
        AppStart.stop(server);
    }

    private void follow(String link) {
        // Calls the presenter the activity holds directly, with no tap on a view. Idling the main
        // looper runs whatever the call posted before the test inspects the result.
        main.getAppPageStarterPresenter().startAppPage(link);
        ShadowLooper.idleMainLooper();
    }

    /** Follows the link and waits (a few seconds at most) for a page to start. */
    private void open(String link) {
        follow(link);
        // Polls up to ten settle rounds and stops as soon as a page has started. If none starts,
        // the loop just ends and the following assertNextPage reports the failure.
        for (int i = 0; i < 10 && !MainScreen.hasNextPage(); i++) {
            AppStart.settle();
        }
    }

    @Test
    public void eachLinkOpensItsPageWithItsArguments() {
        // Each row holds the link, then the expected page (an activity's simple name or an intent
        // action), then the key=value extras that page must carry. Some rows show how arguments
        // are rewritten. The merchantDetail row expects merchantId=5 to arrive as merchantItem
        // {"ShopId":5}. The web row without Language expects ?Language=3 appended, while the row
        // that already has Language=1 keeps it. The showLocalDialog and ecHome rows expect the
        // whole link as data or arg.
        String[][] table = {
                {"/common/pdf?pdfUrl=https://estate.example/rules.pdf&pdfTitle=Rules", "PdfViewerActivity",
                        "EXTRA_URL=https://estate.example/rules.pdf", "EXTRA_TITLE=Rules"},
                {"/common/email?address=office@estate.example&title=Hello&bodyText=Body", "android.intent.action.CHOOSER",
                        "data=mailto:office@estate.example", "android.intent.extra.SUBJECT=Hello", "android.intent.extra.TEXT=Body"},
                {"/common/map?longitude=114.1&latitude=22.3&addressName=Club&addressDetail=GF", "MapActivity",
                        "latitude=22.3", "longitude=114.1", "addressName=Club", "addressDetail=GF"},
                {"/common/imageViewer?imageListStr=%5B%22https://estate.example/1.png%22%5D", "ImagePreviewActivity",
                        "images=[https://estate.example/1.png]"},
                {"/common/showLocalDialog?title=Notice", "LocalDialogMsgActivity", "data=" + APP + "/common/showLocalDialog?title=Notice"},
                {"/common/qrScanner", "QrScannerActivity"},
                {"/hongkongCommon/appHomePage", "MainActivity"},
                {"/hongkongCommon/appLoginPage", "LoginActivity"},
                {"/hongkongCommon/appSettingsPage", "SettingsActivity"},
                {"/hongkongCommon/myProfile", "PersonalCenterActivity", "page=PersonalCenterHome"},
                {"/hongkongCommon/personalInfo", "PersonalCenterActivity", "page=PersonalCenterHome"},
                {"/hongkongCommon/resetPassword", "PersonalCenterActivity", "page=ResetPassword"},
                {"/hongkongCommon/nicknameLoginSettings", "PersonalCenterActivity", "page=PersonalCenterHome"},
                {"/hongkongCommon/contactUsPage", "ContactUsActivity"},
                {"/hongkongCommon/qrScanner", "QrScannerActivity"},
                {"/hongkongCommon/eResidentCard", "ECardActivity"},
                {"/goShopEcommerce/ecHome", "EcommerceActivity", "arg=" + APP + "/goShopEcommerce/ecHome"},
                {"/hkOldMerchant/merchantList", "MerchantActivityV2", "page=MerchantList"},
                {"/hkOldMerchant/merchantDetail?merchantId=5", "MerchantActivityV2", "page=MerchantDetail", "merchantItem={\"ShopId\":5}"},
                {"/clubBooking/cbHome", "ClubHouseBookingActivity", "EXTRA_PAGE_TAG=ChbFacilityFragment"},
                {"/clubBooking/cbRecordList", "ClubHouseBookingActivity", "EXTRA_PAGE_TAG=ChbRecordListFragment"},
                {"/clubBooking/cbFacilityBookingDetail?facilityId=7", "ClubHouseBookingActivity",
                        "EXTRA_PAGE_TAG=ChbBookingFragment", "ARG_FacilityBookingId=7"},
                {"/announce/announceList", "AnnounceActivity", "go_to=AnnounceClassListFragment", "ANNOUNCE_ID=0"},
                {"/universalAnnounce/announceTypeList", "AnnounceActivity", "go_to=AnnounceClassListFragment"},
                {"/easyActivity/easyActivityList", "NaActivity", "page=NaHomeMultiList"},
                {"/easyActivity/easyActivityDetails?easyActivityId=4", "NaActivity", "page=NaActivityDetail", "id=4"},
                {"/easyMeeting/meetingRoomList", "EasyMeetingActivity", "page=MeetingRoomList"},
                {"/easyMeeting/meetingRoomDetail?meetingRoomId=6", "EasyMeetingActivity", "page=MeetingRoomDetail", "id=6"},
                {"/easyMeeting/meetingRoomOrdersList", "EasyMeetingActivity", "page=OrderList"},
                {"/easyMeeting/meetingRoomOrdersDetails?ordersId=8", "EasyMeetingActivity", "page=OrderDetail", "id=8"},
                {"https://estate.example/news", "WebViewActivity", "url=https://estate.example/news?Language=3"},
                {"https://estate.example/news?Language=1", "WebViewActivity", "url=https://estate.example/news?Language=1"},
                {"/CICCoinModule/HomePage", "CICCoinStartActivity"},
                {"/CICCoinModule/CICCoinList", "CICCoinActivity", "page=CICCoinList"},
                {"/CICCoinModule/GiftList", "CICCoinActivity", "page=CICCoinGiftList"},
                {"/wheelockFollowUpList/malfunctionList", "DefectActivity", "page=MalfunctionList"},
                {"/wheelockFollowUpList/malfunctionDetail?malfunctionId=11", "DefectActivity", "page=MalfunctionDetail", "id=11"},
                {"/wheelockFollowUpList/malfunctionMatterDetail?malfunctionId=12", "DefectActivity", "page=MalfunctionDetail", "id=12"},
                {"/wheelockFollowUpList/MalfunctionBook?malfunctionId=13", "FuaActivity", "id=13"},
                {"/wheelockFollowUpList/MalfunctionToDoBookRecordList", "MalfunctionToDoBookActivity"},
                {"/InterestClass/HomePage", "CourseActivity", "page=CourseList"},
                {"/InterestClass/CourseDetail?CourseBookId=15", "CourseActivity", "page=CourseDetail", "id=15"},
                {"/InterestClass/RegisterRecordList", "RegisterRecordActivity", "page=RegisterRecordList"},
                {"/InterestClass/InterestClassCourseRecordDetail?CourseBookId=16", "RegisterRecordActivity",
                        "page=RegisterRecordDetail", "id=16"},
                {"/LeaseProduct/LeaseRecordList", "LeaseRecordActivity", "page=LeaseRecordList"},
                {"/LeaseProduct/GetLeaseRecordDetails?ReservationRecordId=17", "LeaseRecordActivity", "page=LeaseRecordDetail", "id=17"},
                {"/LeaseProduct/LeaseProductList", "LeaseProductActivity", "page=LeaseProductList"},
                {"/LeaseProduct/GetLeaseProductDetails?ProductId=18", "LeaseProductActivity", "page=LeaseProductDetail", "id=18"},
                {"/TradePlatform/TradeList", "TradeActivity", "page=TradeList"},
                {"/TradePlatform/GetTradeDetails?TradePlatformId=19", "TradeActivity", "page=TradeRecordDetail", "id=19"},
                {"/TradePlatform/TradeRecordList", "TradeActivity", "page=TradeRecordList"},
        };
        // All rows run in order against one main screen. The empty check after the loop expects
        // each assertNextPage to take the page it checks, and no link to start a second page.
        for (String[] row : table) {
            // Only paths beginning with "/" get the APP prefix, so full https links go to the
            // starter unchanged.
            open(row[0].startsWith("/") ? APP + row[0] : row[0]);
            // Drops the link, leaving the page name and its extras in the order the row lists
            // them.
            MainScreen.assertNextPage(Arrays.copyOfRange(row, 1, row.length));
        }
        assertTrue(MainScreen.nextPage().isEmpty());
    }

    @Test
    public void callAndAppStoreLinksAskFirstThenGoOn() {
        follow(APP + "/common/call?title=Office&message=Call%20us&positiveBtnText=Call&negativeBtnText=Later&number=23456789");
        // With every field given, the dialog is expected to show the title and message, then the
        // negative and positive button texts.
        assertTrue(AppStart.describe(main).contains("dialog: Office | Call us | Later | Call"));
        confirm();
        MainScreen.assertNextPage("android.intent.action.DIAL", "data=tel:23456789");

        // Without title, message or button texts, the dialog is expected to show the number as its
        // text and Confirm as its button. This dialog is never confirmed.
        follow(APP + "/common/call?number=23456789");
        assertTrue(AppStart.describe(main).contains("dialog: 23456789 | Confirm"));

        // The earlier call dialog may still be open. confirm picks the latest dialog, so it
        // presses the app-store one.
        follow(APP + "/common/appStore?packageName=com.example.app&appName=Example");
        assertTrue(AppStart.describe(main).contains("Example?"));
        confirm();
        // Confirming opens the market details URI for the packageName from the link.
        MainScreen.assertNextPage("android.intent.action.VIEW", "data=market://details?id=com.example.app");
    }

    @Test
    public void unknownLinksOpenNothingAndCloseLinksCloseThePage() {
        // Covers an unknown page in a known module and an unknown module. It also covers modules
        // expected to route nothing, unlisted pages in modules that route other pages, a wrong
        // scheme and a wrong host.
        for (String link : new String[]{APP + "/common/unknown", APP + "/noSuchModule/page", APP + "/mainlandCommon/page",
                APP + "/easyLife/page", APP + "/VisitorRegister/Other", APP + "/CICCoinModule/CICCoinDetail",
                APP + "/LeaseProduct/LeaseHome", "other://com.welbelia.local/common/qrScanner", "App://other.example/common/qrScanner"}) {
            follow(link);
            // The link is the assertion message, so a failure names the link that started a page.
            assertTrue(link, MainScreen.nextPage().isEmpty());
        }
        // Checked before closeWeb, so finishing can only come from that link and not from the
        // unknown links above.
        assertFalse(main.isFinishing());
        follow(APP + "/common/closeWeb");
        assertTrue(main.isFinishing());
    }

    /**
     * Casts the latest dialog to the support AlertDialog and presses its positive button. It then
     * idles the looper so the page that click starts is recorded before the test asserts it.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
