package com.welbelia.fun.hoaful.followUpList.defect;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Defect (follow-up list) page. The screen shows the page's label. */
public class DefectActivity extends ModulePageActivity
{
    public static void start(Activity activity)
    {
        open(activity, page(activity, DefectActivity.class, "MalfunctionList"));
    }

    public static void startDetail(Activity activity, String malfunctionId)
    {
        open(activity, page(activity, DefectActivity.class, "MalfunctionDetail").putExtra(EXTRA_ID, malfunctionId));
    }
}
