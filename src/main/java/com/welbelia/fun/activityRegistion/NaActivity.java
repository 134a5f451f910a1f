package com.welbelia.fun.activityRegistion;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;
import com.welbelia.fun.appPage.view.inter.AppPageContainerAppView;

/** Activity registration (easy activity) page. The screen shows the page's label. */
public class NaActivity extends ModulePageActivity
{
    public static void startNaHomeMultiList(Activity activity, AppPageContainerAppView containerAppView)
    {
        // The host view is a live object, not data, so it does not go into the Intent.
        open(activity, page(activity, NaActivity.class, "NaHomeMultiList"));
    }

    public static void startNaActivityDetail(Activity activity, long activityId)
    {
        open(activity, page(activity, NaActivity.class, "NaActivityDetail").putExtra(EXTRA_ID, activityId));
    }
}
