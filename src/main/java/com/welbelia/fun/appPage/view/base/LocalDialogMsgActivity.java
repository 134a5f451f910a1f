package com.welbelia.fun.appPage.view.base;

import android.app.Activity;
import android.net.Uri;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Page of a local dialog message; its link is the Intent's data. The screen shows the page's label. */
public class LocalDialogMsgActivity extends ModulePageActivity
{
    public static void start(Activity activity, Uri uri)
    {
        open(activity, page(activity, LocalDialogMsgActivity.class, "LocalDialogMsg").setData(uri));
    }
}
