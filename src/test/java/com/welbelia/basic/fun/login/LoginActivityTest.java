/*
 * Drives the login screen under Robolectric against a stub server. setUp starts the server and
 * opens the screen, the test types an account and password and taps login, and tearDown stops the
 * server. The one test checks that a rejected password leaves no trace of a login.
 */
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
    public void aWrongPasswordShowsTheServersMessageAndStoresNothing() {
        // The toast must carry exactly the message the stub server answers with for this account
        // and password.
        logIn("resident", "wrong");
        assertEquals("Incorrect account or password", ShadowToast.getTextOfLatestToast());

        // The screen stays open for another try, and neither the login flag nor a saved user bean
        // is set.
        assertFalse(login.isFinishing());
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
        assertNull(MMKVHelper.getUserBean(UserBean.class));
    }

    private void logIn(String account, String password) {
        ((EditText) login.findViewById(R.id.accountEt_login_activity)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEt_login_activity)).setText(password);
        // The tap only starts the request, so settle is called before returning; assertions made
        // after logIn then see what the reply caused.
        login.findViewById(R.id.loginBtn_login_activity).performClick();
        AppStart.settle();
    }
}
