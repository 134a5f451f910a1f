package com.welbelia.basic.fun.pushMsg.view.page;

import android.content.Context;
import com.google.gson.Gson;
import com.welbelia.basic.fun.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Push message page. The screen shows the page's label. */
public class AppPushMsgActivity extends ModulePageActivity
{
    public static void start(Context context, String pageName)
    {
        open(context, page(context, AppPushMsgActivity.class, "PageName").putExtra(EXTRA_ARG, pageName));
    }

    public static void start(Context context, PushMsgBean pushMsgBean)
    {
        // The message goes into the Intent as JSON.
        open(context, page(context, AppPushMsgActivity.class, "PushMsg").putExtra(EXTRA_ARG, new Gson().toJson(pushMsgBean)));
    }
}
