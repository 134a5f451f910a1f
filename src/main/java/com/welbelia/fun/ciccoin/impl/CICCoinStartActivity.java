package com.welbelia.fun.ciccoin.impl;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** CIC coin home page. The screen shows the page's label. */
public class CICCoinStartActivity extends ModulePageActivity
{
    public static void start(Activity activity)
    {
        open(activity, page(activity, CICCoinStartActivity.class, "CICCoinHome"));
    }
}
