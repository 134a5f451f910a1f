package com.welbelia.basic.fun.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welbelia.AppStart;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.stub.server.StubServer;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.wheelock.theparkside.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    private Activity login;

    @Before
    public void setUp() {
        server = AppStart.startServer();
        login = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @After
    public void tearDown() {
        AppStart.stop(server);
    }

    @Test
    public void aGoodLoginStoresTheUserAndReturnsOk() throws Exception {
        logIn("resident", "resident123");

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserBean user = AppConfiguration.getInstance().getUserLoginBean();
        assertEquals("1001", user.getUserId());
        assertEquals("token-1001", user.getUserToken());
        assertEquals("Chan Tai Man", MMKVHelper.getUserBean(UserBean.class).getUserName());
    }

    @Test
    public void aWrongPasswordOrAnEmptyAccountShowsTheServersMessageAndStoresNothing() {
        logIn("resident", "wrong");
        assertEquals("Incorrect account or password", ShadowToast.getTextOfLatestToast());
        logIn("", "resident123");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Incorrect account or password", ShadowToast.getTextOfLatestToast());

        assertFalse(login.isFinishing());
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
        assertNull(MMKVHelper.getUserBean(UserBean.class));
    }

    private void logIn(String account, String password) {
        ((EditText) login.findViewById(R.id.accountEt_login_activity)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEt_login_activity)).setText(password);
        login.findViewById(R.id.loginBtn_login_activity).performClick();
        AppStart.settle();
    }
}
