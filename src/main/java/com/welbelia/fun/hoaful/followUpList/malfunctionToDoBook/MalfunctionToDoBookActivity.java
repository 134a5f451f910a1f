package com.welbelia.fun.hoaful.followUpList.malfunctionToDoBook;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Repair appointment records page. The screen shows the page's label. */
public class MalfunctionToDoBookActivity extends ModulePageActivity
{
    public static void startGetMalfunctionToDoBookRecordListPage(Activity activity)
    {
        open(activity, page(activity, MalfunctionToDoBookActivity.class, "MalfunctionToDoBookRecordList"));
    }
}
