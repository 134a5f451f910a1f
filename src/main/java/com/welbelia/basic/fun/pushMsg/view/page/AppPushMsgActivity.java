/*
 * A screen with no UI of its own. It carries a page name in its intent, hands the name to the page
 * starter in onCreate and finishes at once.
 */
package com.welbelia.basic.fun.pushMsg.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welbelia.basic.fun.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;

/**
 * Opens the app page that a push message, or a module's page name, leads to, and closes.
 */
public class AppPushMsgActivity extends AppBaseActivity
{
    private static final String EXTRA_PAGE_NAME = "PageName";

    public static void start(Context context, String pageName)
    {
        Intent intent = new Intent(context, AppPushMsgActivity.class).putExtra(EXTRA_PAGE_NAME, pageName);
        if (!(context instanceof Activity))
        {
            // Android needs a new task when an activity is started from a context that is not an
            // activity, such as a service or receiver.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, PushMsgBean pushMsgBean)
    {
        // Only the page name is passed on; the message's title and content are not used here.
        start(context, pushMsgBean.getPageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getAppPageStarterPresenter().startAppPage(getIntent().getStringExtra(EXTRA_PAGE_NAME));
        finish();
    }
}
