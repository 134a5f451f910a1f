package com.welbelia.fun.smallPackage.view.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.welbelia.AppStart;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the parcel screen tests share. */
final class ParcelSteps {

    static final String RESIDENT = "{\"UserId\":\"1001\",\"UserToken\":\"token-1001\"}";
    static final String STAFF = "{\"UserId\":\"2001\",\"UserToken\":\"token-2001\"}";

    private ParcelSteps() {
    }

    /** Stores the login user as the login page does. */
    static void loginAs(String userJson) {
        AppConfiguration.getInstance().setUserLoginBeanStr(userJson).commitSave();
    }

    /** Staff open the parcel module's entry the way its caller (a staff page) would. */
    static Activity openStaffHome() {
        loginAs(STAFF);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SmallPackageHomeAct.start(caller);
        return AppStart.next(caller);
    }

    /** Staff enter n parcels for resident 1001 straight at the server stand-in (P000001, ...). */
    static void seedParcels(StubServer server, int n) throws IOException {
        for (int i = 0; i < n; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "ParcelSumit").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"JsonData\":\"{\\\"UserId\\\":\\\"2001\\\",\\\"UserToken\\\":\\\"token-2001\\\","
                        + "\\\"IsManual\\\":0,\\\"InputUserId\\\":\\\"1001\\\"}\"}").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
        }
    }

    /** Taps the screen's add-photo view and picks a small PNG in the system's picker. */
    static void pickPhoto(Activity screen) throws IOException {
        screen.findViewById(R.id.iv_add).performClick();
        Activity picker = AppStart.next(screen);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "parcel.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppStart.settle();
    }

    /** Types a code in the scanner page the screen opened and confirms it. */
    static void scan(Activity screen, String code) {
        Activity scanner = AppStart.next(screen);
        ((EditText) scanner.findViewById(com.welbelia.wheelock.theparkside.R.id.codeEt_utils_qr_scanner)).setText(code);
        scanner.findViewById(com.welbelia.wheelock.theparkside.R.id.okBtn_utils_qr_scanner).performClick();
    }

    /** Taps row i of the list. */
    static void tapRow(Activity screen, int i) {
        RecyclerView list = screen.findViewById(R.id.small_package_rv_view);
        list.getChildAt(i).performClick();
    }

    /** Lets replies reach the screens until the condition holds (ten seconds at most). */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            AppStart.settle();
        }
    }

    /** Waits until the screen (or its dialog) shows the texts, in this order and adjacent. */
    static void awaitText(Activity screen, String texts) {
        until(() -> AppStart.describe(screen).contains(texts));
    }

    static void awaitToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
