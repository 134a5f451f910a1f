/*
 * Robolectric tests of the notice detail page, opened through the notice lists or by app link.
 * HTML notices are expected to load as data into the page's WebView, and URL notices to load their
 * URL. PDF notices switch the ViewAnimator to its other child and show a toolbar e-mail button
 * that posts the notice to the server. openNotice reaches a notice by reusing
 * AnnounceActivityTest.tapRow, so the row numbers depend on the order of classes and notices in
 * the server data.
 */
package com.welbelia.fun.oldAnnounce;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnnounceDetailActivityTest {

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

    /** Estate news tile, then the class and the notice at these rows. */
    private Activity openNotice(int classRow, int noticeRow) {
        main.findViewById(R.id.estatesInfoLl_main_fragment_menu_item_list).performClick();
        Activity notices = AppStart.next(main);
        AnnounceActivityTest.tapRow(notices, classRow);
        AnnounceActivityTest.tapRow(notices, noticeRow);
        // Settles after the detail page starts so its notice has loaded before tests inspect it.
        Activity detail = AppStart.next(notices);
        AppStart.settle();
        return detail;
    }

    private static ShadowWebView web(Activity detail) {
        // Reads the page's mWebView field and unwraps the WebView inside it to reach its shadow.
        return shadowOf(((AnnounceDetailActivity) detail).mWebView.getWebView());
    }

    private static int shownChild(Activity detail) {
        return ((ViewAnimator) detail.findViewById(R.id.viewAnimator_announce_fragment_detail)).getDisplayedChild();
    }

    @Test
    public void htmlAndUrlNoticesShowInTheWebView() {
        Activity detail = openNotice(0, 0);
        assertTrue(AppStart.describe(detail).contains("Lunar New Year decorations"));
        // Child 1 is the web pane and child 0 the PDF pane, as the PDF test shows.
        assertEquals(1, shownChild(detail));
        // An HTML notice is loaded as data with a base URL, so the test checks the body text in
        // that data.
        assertTrue(web(detail).getLastLoadDataWithBaseURL().data.contains("The lobby will be decorated from 1 February."));

        detail = openNotice(0, 1);
        assertTrue(AppStart.describe(detail).contains("Estate website"));
        assertEquals("https://theparkside.example/news", web(detail).getLastLoadedUrl());
    }

    @Test
    public void aLinkInANoticeOpensTheNoticeItNames() {
        Activity detail = openNotice(0, 0);
        WebView webView = ((AnnounceDetailActivity) detail).mWebView.getWebView();
        // Calls the page's WebViewClient directly, as a tap on an app link inside the notice
        // would. The link is expected to open the notice list, which in turn opens the named
        // notice.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "App://com.welbelia.local/announce/announceDetail?announceId=3");
        Activity classes = AppStart.next(detail);
        assertTrue(classes instanceof AnnounceActivity);
        assertTrue(AppStart.describe(AppStart.next(classes)).contains("Water supply suspension"));
    }

    @Test
    public void aPdfNoticeShowsItsAttachmentAndEMailsItToTheResident() {
        Activity detail = openNotice(1, 0);
        assertEquals(0, shownChild(detail));
        // The PDF pane is expected to show the attachment's file name and page count.
        assertTrue(AppStart.describe(detail).contains("Water supply suspension | notice_3.pdf (2 pages)"));

        assertTrue(emailButton(detail).isShown());
        emailButton(detail).performClick();
        AppStart.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's field is expected to be prefilled with the resident's address from the
        // server data.
        assertEquals("taiman.chan@mail.example",
                ((TextView) dialog.findViewById(R.id.et_announce_layout_dialog_email)).getText().toString());
        dialog.findViewById(R.id.confirmBtn_announce_layout_dialog_email).performClick();
        AppStart.settle();
        // The server records each e-mail it is asked to send. The first record must carry this
        // notice's id and the confirmed address.
        JsonObject mail = server.getData().getAsJsonObject("notices").getAsJsonArray("sentEmails").get(0).getAsJsonObject();
        assertEquals("3", mail.get("NoticeId").getAsString());
        assertEquals("taiman.chan@mail.example", mail.get("Emails").getAsString());
    }

    @Test
    public void aLinkToANoticeThatDoesNotExistClosesThePage() {
        // No notice has id 99 in the server data, so the page is expected to finish on its own.
        main.startAppPage("App://com.welbelia.local/universalAnnounce/announceDetail?announceId=99");
        Activity detail = AppStart.next(main);
        assertTrue(detail.isFinishing());
    }

    /** The toolbar's e-mail button, which the PDF notice shows. */
    private static TextView emailButton(Activity detail) {
        ViewGroup toolbar = (ViewGroup) detail.findViewById(R.id.toolbar_announce_title_bar);
        // Finds the button by scanning the toolbar's children for the text E-mail. contentEquals
        // compares it against the CharSequence the TextView holds.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && "E-mail".contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        // Fails with a clear message when no child matches.
        throw new AssertionError("no e-mail button");
    }
}
