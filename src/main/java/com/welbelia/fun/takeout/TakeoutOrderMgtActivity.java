package com.welbelia.fun.takeout;

import android.app.Activity;

import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Takeout order management page. The screen shows the page's label. */
public class TakeoutOrderMgtActivity extends ModulePageActivity
{
    public static void start(Activity activity)
    {
        open(activity, page(activity, TakeoutOrderMgtActivity.class, "OrderMgt"));
    }
}
