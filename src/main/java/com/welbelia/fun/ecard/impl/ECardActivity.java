package com.welbelia.fun.ecard.impl;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** E-card page. The screen shows the page's label. */
public class ECardActivity extends ModulePageActivity
{
    public static void startECardDetailPage(Activity activity)
    {
        open(activity, page(activity, ECardActivity.class, "ECardDetail"));
    }
}
