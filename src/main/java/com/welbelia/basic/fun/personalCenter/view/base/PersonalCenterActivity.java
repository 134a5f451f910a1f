/*
 * Offers three ways to open the personal centre page. Each passes a different label to the shared
 * module page, which the screen then shows.
 */
package com.welbelia.basic.fun.personalCenter.view.base;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Personal centre page. The screen shows the page's label. */
public class PersonalCenterActivity extends ModulePageActivity
{
    public static void startPersonalCenterHome(Activity activity)
    {
        open(activity, page(activity, PersonalCenterActivity.class, "PersonalCenterHome"));
    }

    public static void startCicMemberDetail(Activity activity)
    {
        open(activity, page(activity, PersonalCenterActivity.class, "CicMemberDetail"));
    }

    public static void startResetPassword(Activity activity)
    {
        open(activity, page(activity, PersonalCenterActivity.class, "ResetPassword"));
    }
}
