package com.welbelia.basic.fun.settings.view.base;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Settings page. The screen shows the page's label. */
public class SettingsActivity extends ModulePageActivity
{
    public static void start(Activity activity)
    {
        open(activity, page(activity, SettingsActivity.class, "Settings"));
    }
}
