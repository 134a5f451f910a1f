package com.welbelia.basic.fun.main.view.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welbelia.AppStart;
import com.welbelia.basic.fun.login.model.LoginDataModel;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import rx.functions.Action1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the main screen's tests share: the resident logged in, the main screen opened from the
 * app's start, and what the app started next.
 */
public final class MainScreen {

    private MainScreen() {
    }

    /** Logs the resident in at the server and stores the user as the login page does, first login done. */
    public static void logInResident() {
        LoginDataModel.login(RuntimeEnvironment.getApplication(), "resident", "resident123")
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean user) {
                        AppConfiguration.getInstance().setUserLoginBean(user).commitSave();
                        AppConfiguration.getInstance().saveNoFirstLogin(user.getUserId());
                    }
                });
        AppStart.settle();
    }

    /** A later launch: the splash, then the main screen. */
    public static MainActivity open() {
        AppConfiguration.getInstance().setFirstWarning(false).commitSave();
        return (MainActivity) AppStart.next(AppStart.launch());
    }

    /**
     * The next screen the app started, permission requests passed over (empty if none): its class
     * (or the system action), its data and its extras as "key=value", with those of an Intent
     * inside it and the arguments of the fragment a builder extra makes.
     */
    public static Set<String> nextPage() {
        Set<String> page = new TreeSet<>();
        if (hasNextPage()) {
            describe(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), page);
        }
        return page;
    }

    /** Whether the app started a screen not looked at yet; permission requests are passed over. */
    public static boolean hasNextPage() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.peekNextStartedActivity() != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(app.peekNextStartedActivity().getAction())) {
            app.getNextStartedActivity();
        }
        return app.peekNextStartedActivity() != null;
    }

    /** Asserts that the next screen started has all these (see nextPage). */
    public static void assertNextPage(String... expected) {
        Set<String> page = nextPage();
        assertTrue("expected " + Arrays.toString(expected) + " in " + page, page.containsAll(Arrays.asList(expected)));
    }

    private static void describe(Intent intent, Set<String> out) {
        out.add(intent.getComponent() != null ? intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                : intent.getAction());
        if (intent.getData() != null) {
            out.add("data=" + intent.getData());
        }
        Bundle extras = intent.getExtras();
        for (String key : extras != null ? extras.keySet() : new TreeSet<String>()) {
            Object value = extras.get(key);
            if (value instanceof Intent) {
                describe((Intent) value, out);
            } else if (value != null && value.getClass().getSimpleName().equals("Builder")) {
                Fragment fragment = build(value);
                out.add(key + "=" + fragment.getClass().getSimpleName());
                Bundle args = fragment.getArguments();
                for (String arg : args != null ? args.keySet() : new TreeSet<String>()) {
                    out.add(arg + "=" + args.get(arg));
                }
            } else {
                out.add(key + "=" + value);
            }
        }
    }

    private static Fragment build(Object builder) {
        try {
            return (Fragment) builder.getClass().getMethod("create").invoke(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
