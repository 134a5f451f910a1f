package com.welbelia.fun.visitorregisterimpl.registerrecord.view.page;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.AppStart;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Steps the visitor register tests share: the resident logged in on the home page, links, taps. */
class VisitorRegisterSteps {

    static MainActivity homeAfterLogin() {
        AppConfiguration.getInstance().setUserLoginBeanStr("{\"UserId\":\"1001\",\"UserToken\":\"token-1001\"}").commitSave();
        return (MainActivity) AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Opens an app-page link from the home page and returns the page it starts. */
    static Activity openLink(String pathAndQuery) {
        MainActivity main = homeAfterLogin();
        main.startAppPage("App://com.welbelia.local" + pathAndQuery);
        return AppStart.next(main);
    }

    /** A tap, half a second after the last one (taps closer together are dropped). */
    static void tap(View view) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        view.performClick();
        AppStart.settle();
    }

    /** The shown view whose text is the given one. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Confirms the dialog on top. */
    static void confirm() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
