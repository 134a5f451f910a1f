package com.welbelia.fun.ciccoin.impl;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** CIC coin page. The screen shows the page's label. */
public class CICCoinActivity extends ModulePageActivity
{
    public static void startCICCoinListPage(Activity activity)
    {
        open(activity, page(activity, CICCoinActivity.class, "CICCoinList"));
    }

    public static void startCICCoinGiftListPage(Activity activity, boolean arg)
    {
        open(activity, page(activity, CICCoinActivity.class, "CICCoinGiftList").putExtra(EXTRA_ARG, arg));
    }
}
