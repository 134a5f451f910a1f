package com.welbelia.basic.fun.inboxMsg.view.base;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Inbox page. The screen shows the page's label. */
public class InboxMsgActivity extends ModulePageActivity
{
    public static void start(Activity activity)
    {
        open(activity, page(activity, InboxMsgActivity.class, "Inbox"));
    }
}
