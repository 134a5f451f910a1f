package com.welbelia.basic.fun.contactUs.view.base;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Contact us page. The screen shows the page's label. */
public class ContactUsActivity extends ModulePageActivity
{
    public static void start(Activity activity)
    {
        open(activity, page(activity, ContactUsActivity.class, "ContactUs"));
    }
}
