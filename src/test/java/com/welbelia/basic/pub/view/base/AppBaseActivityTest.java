/*
 * Drives the main screen and the login page against the server started for each test. The base
 * screen's reactions to the server's replies are read from outside: toasts, dialogs, which screens
 * were started next, and what the stored login holds afterwards. The helpers chain together:
 * openMain starts the main screen, and logIn fills in the login page and hands its result back to
 * the caller. nextPage and AppStart.next then show which screen came next. Changes on the server,
 * such as a new token for user 1001 or a second login from another device, are made before the
 * request that should see them.
 */
package com.welbelia.basic.pub.view.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welbelia.AppStart;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.main.view.base.StartActivity;
import com.welbelia.basic.fun.personalCenter.view.base.PersonalCenterActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.fun.ecard.impl.ECardActivity;
import com.welbelia.stub.server.StubServer;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.wheelock.theparkside.R;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs AppBaseActivity gives every screen: the login gate, the current user's refresh, the
 * bad-authority dialogs, the first-login prompt, the pickers; and the side menu's logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBaseActivityTest {

    /**
     * A stored login for user 1001 with the token the server accepts until
     * changePasswordOnAnotherPhone replaces it. Saving it makes the app count the user as logged
     * in without the login page.
     */
    private static final String RESIDENT = "{\"UserId\":\"1001\",\"UserToken\":\"token-1001\"}";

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
    public void loginGateOpensTheLoginPageAndGoesOnToThePageAfterAGoodLogin() {
        // The first login of 1001 is marked done, so a good login goes on to the requested page
        // and not to the password-reset prompt.
        AppConfiguration.getInstance().saveNoFirstLogin("1001");
        Activity main = openMain();
        main.findViewById(R.id.EcardLl_main_fragment_menu_item_list).performClick();
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
        // The protected tile started the login page, and logIn fills it in and returns its result
        // to the main screen.
        logIn(main, AppStart.next(main), "resident", "resident123");

        // Once the result is back, the main screen starts the page the tap asked for, and the
        // server's user details are stored as well.
        assertTrue(AppStart.next(main) instanceof ECardActivity);
        assertEquals("Chan Tai Man", MMKVHelper.getUserBean(UserBean.class).getUserName());
    }

    @Test
    public void cancelledLoginLeavesTheUserOnTheHomePage() {
        Activity main = openMain();
        main.findViewById(R.id.EcardLl_main_fragment_menu_item_list).performClick();
        Activity login = AppStart.next(main);
        login.onBackPressed();
        // Backing out and handing the result back must leave the main screen open, with no page
        // started and no user stored.
        returnResult(main, login);

        assertNull(nextPage());
        assertFalse(main.isFinishing());
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
    }

    @Test
    public void firstLoginAsksForAPasswordResetInsteadOfOpeningThePage() {
        Activity main = openMain();
        main.findViewById(R.id.EcardLl_main_fragment_menu_item_list).performClick();
        logIn(main, AppStart.next(main), "resident", "resident123");

        assertTrue(AppStart.describe(main).contains(
                "Account security | This is your first login. Please reset your password. | Reset now"));
        // On a first login the prompt comes instead of the page, so no page was started yet.
        assertNull(nextPage());
        confirmDialog();
        // Confirming the prompt opens the personal centre on its "ResetPassword" page.
        Activity reset = AppStart.next(main);
        assertTrue(reset instanceof PersonalCenterActivity);
        assertEquals("ResetPassword", reset.getIntent().getStringExtra("page"));

        main.findViewById(R.id.EcardLl_main_fragment_menu_item_list).performClick();
        // This time the same tile opens its page directly.
        assertTrue(AppStart.next(main) instanceof ECardActivity);
    }

    @Test
    public void theHomePageStoresTheCurrentUserAsTheServerHoldsIt() throws Exception {
        // The disclaimer is off, and the stored login has only an id and a token. Launching
        // through the splash makes the home page fetch the current user, and both stores then hold
        // the full details.
        AppConfiguration.getInstance().setFirstWarning(false).setUserLoginBeanStr(RESIDENT).commitSave();
        Activity main = AppStart.next(AppStart.launch());

        assertTrue(main instanceof MainActivity);
        assertEquals("Chan Tai Man", AppConfiguration.getInstance().getUserLoginBean().getUserName());
        assertEquals("91234567", MMKVHelper.getUserBean(UserBean.class).getMobilePhone());
    }

    @Test
    public void aPasswordChangedElsewhereLogsOutAndOpensTheMainScreenWithTheLoginPageOnTop() {
        AppConfiguration.getInstance().setFirstWarning(false).setUserLoginBeanStr(RESIDENT).commitSave();
        // The token is changed before the launch, so the stored one is already refused at start.
        changePasswordOnAnotherPhone();
        Activity splash = AppStart.launch();

        assertEquals("Your password has been changed. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
        assertNull(MMKVHelper.getUserBean(UserBean.class));
        // The login page is started before the main screen, leaving it on top.
        assertTrue(AppStart.next(splash) instanceof LoginActivity);
        assertTrue(AppStart.next(splash) instanceof MainActivity);
        // Runs work delayed by up to 3 seconds; no further screen may be started by it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(nextPage());
    }

    @Test
    public void theHomePageLogsOutAfterAPasswordChangedElsewhere() {
        // The first-warning flag is left as it is, because openMain starts the main screen
        // directly and not through the splash.
        AppConfiguration.getInstance().setUserLoginBeanStr(RESIDENT).commitSave();
        changePasswordOnAnotherPhone();
        Activity main = openMain();

        assertEquals("Your password has been changed. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
        // Unlike the splash case, the main screen finishes itself and starts the login page and a
        // new main screen.
        assertTrue(main.isFinishing());
        assertTrue(AppStart.next(main) instanceof LoginActivity);
        assertTrue(AppStart.next(main) instanceof MainActivity);
    }

    @Test
    public void kickOutShowsTheServersMessageLogsOutAndConfirmOpensTheLoginPageOverTheMainScreen() throws IOException {
        Activity login = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // A login through the login page gives this device a session; the second login below makes
        // the main screen's request come back as logged in elsewhere.
        typeAndLogIn(login, "resident", "resident123");
        logInOnAnotherPhone();
        Activity main = openMain();

        assertTrue(AppStart.describe(main).contains("dialog: Invalid account | Your account has logged in on another device | Confirm"));
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
        assertNull(MMKVHelper.getUserBean(UserBean.class));
        confirmDialog();
        // Confirming keeps the main screen open and starts the login page over it.
        assertFalse(main.isFinishing());
        assertTrue(AppStart.next(main) instanceof LoginActivity);
    }

    @Test
    public void identityInvalidShowsItsMessageAndLogsOut() {
        AppConfiguration.getInstance().setUserLoginBeanStr(RESIDENT).commitSave();
        Activity main = openMain();
        // The token changes after the main screen is open, so the refusal comes on the
        // order-centre request. That path shows the expired-login dialog instead of the toast.
        changePasswordOnAnotherPhone();
        main.findViewById(R.id.PullMenuBtn_main_layout_home).performClick();
        AppStart.settle();
        main.findViewById(R.id.orderCenterRl_main_fragment_left_menu).performClick();
        AppStart.settle();

        assertTrue(AppStart.describe(main).contains("dialog: Invalid account | Your login has expired. Please log in again. | Confirm"));
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
        confirmDialog();
        assertTrue(AppStart.next(main) instanceof LoginActivity);
    }

    @Test
    public void aUserTheServerDoesNotHoldIsLoggedOutAndSentToTheLoginPage() {
        // Stores a login for user 1009, which the server does not hold, so the user lookup fails
        // and gives the "log in first" toast.
        AppConfiguration.getInstance().setUserLoginBeanStr("{\"UserId\":\"1009\",\"UserToken\":\"token-1009\"}").commitSave();
        Activity main = openMain();

        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
        assertTrue(AppStart.next(main) instanceof LoginActivity);
    }

    @Test
    public void pickersEmitThePickedDateAndTimeAndACancelAsUserCancelException() {
        MainActivity main = (MainActivity) openMain();
        final List<Object> got = new ArrayList<>();
        DateTime day = new DateTime(2030, 5, 10, 9, 0);
        // got collects emitted values and errors alike. The date picker starts on 9:00 and the
        // time picker on 14:30.
        main.showDateTimePickerUiAction(day, day.withTime(14, 30, 0, 0), null).subscribe(got::add, got::add);
        AppStart.settle();
        picker(main, "DatePickerUi").getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        AppStart.settle();
        DialogFragment time = picker(main, "TimePickerUi");
        RadialPickerLayout clock = (RadialPickerLayout) time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker);
        assertEquals(14, clock.getHours());
        // The clock shows hour 14 from the given time; setting 15:45 and pressing OK emits the
        // picked day at 15:45.
        clock.setTime(new Timepoint(15, 45));
        time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        assertEquals(new DateTime(2030, 5, 10, 15, 45), got.get(0));

        main.showDatePickerUiAction(day).subscribe(got::add, got::add);
        AppStart.settle();
        picker(main, "DatePickerUi").getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.cancel).performClick();
        AppStart.settle();
        // Cancelling the date picker emits UserCancelException as an error, the second item in
        // got.
        assertTrue(got.get(1) instanceof DateTimePickerView.UserCancelException);
    }

    @Test
    public void logoutFromTheSideMenuAsksThenLogsOutAndShowsTheMainScreen() {
        AppConfiguration.getInstance().setUserLoginBeanStr(RESIDENT).commitSave();
        Activity main = openMain();
        main.findViewById(R.id.PullMenuBtn_main_layout_home).performClick();
        AppStart.settle();
        main.findViewById(R.id.logoutTv_main_fragment_left_menu).performClick();
        AppStart.settle();

        // Logout asks first, and nothing is cleared until the dialog is confirmed.
        assertTrue(AppStart.describe(main).contains("dialog: Log out now?"));
        confirmDialog();
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
        assertNull(MMKVHelper.getUserBean(UserBean.class));
        assertTrue(main.isFinishing());
        // After logout the old main screen finishes and a new one is started.
        assertTrue(AppStart.next(main) instanceof MainActivity);
    }

    private static Activity openMain() {
        // Starts the main screen directly, skipping the splash's launch steps.
        return AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static void typeAndLogIn(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.accountEt_login_activity)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEt_login_activity)).setText(password);
        login.findViewById(R.id.loginBtn_login_activity).performClick();
        // Settling lets the login request and its reply finish before the caller checks anything.
        AppStart.settle();
    }

    /** Logs in on the login page the caller opened, and hands the page's result back. */
    private static void logIn(Activity caller, Activity login, String account, String password) {
        typeAndLogIn(login, account, password);
        returnResult(caller, login);
    }

    private static void returnResult(Activity caller, Activity finished) {
        // Robolectric matches the finished page's intent to the request the caller made, and
        // delivers its result code and data as onActivityResult would get them. Settling then runs
        // what the caller does next.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        AppStart.settle();
    }

    /** The next page the app started, or null when it started none. */
    private static Intent nextPage() {
        Intent started;
        // Each read takes an intent off the queue. Intents with no component, such as system
        // actions like permission requests, are passed over.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null) {
                return started;
            }
        }
        return null;
    }

    private static void confirmDialog() {
        // button1 is the positive button of the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppStart.settle();
    }

    private static DialogFragment picker(Activity activity, String tag) {
        // Looks the picker up in the framework fragment manager, not the support one; the result
        // is null if no picker with that tag is shown.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The password was changed on another phone: the server no longer takes the old token. */
    private void changePasswordOnAnotherPhone() {
        // Only the server's copy changes, so the token the app has stored is refused from now on.
        server.findUser("1001").addProperty("UserToken", "token-1001-changed");
    }

    private void logInOnAnotherPhone() throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("Account", "resident");
        data.addProperty("Password", "resident123");
        data.addProperty("DeviceInfo", "Another phone");
        JsonObject body = new JsonObject();
        body.addProperty("JsonData", data.toString());
        // The body carries a "JsonData" field holding the account, password and a different
        // DeviceInfo as a nested JSON string.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "Login").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream sends the request and waits for the reply, and throws on an error status.
        // The reply body itself is not read.
        connection.getInputStream().close();
    }
}
