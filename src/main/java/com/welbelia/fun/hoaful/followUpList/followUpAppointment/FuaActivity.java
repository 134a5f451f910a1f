package com.welbelia.fun.hoaful.followUpList.followUpAppointment;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Follow-up appointment page. The screen shows the page's label. */
public class FuaActivity extends ModulePageActivity
{
    public static void startFoaSelection(Activity activity, String malfunctionId)
    {
        open(activity, page(activity, FuaActivity.class, "FoaSelection").putExtra(EXTRA_ID, malfunctionId));
    }
}
