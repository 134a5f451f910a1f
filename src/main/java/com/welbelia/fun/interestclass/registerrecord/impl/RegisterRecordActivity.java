package com.welbelia.fun.interestclass.registerrecord.impl;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Interest class register records page. The screen shows the page's label. */
public class RegisterRecordActivity extends ModulePageActivity
{
    public static void startRegisterRecordListPage(Activity activity)
    {
        open(activity, page(activity, RegisterRecordActivity.class, "RegisterRecordList"));
    }

    public static void startRegisterRecordDetailPage(Activity activity, String courseBookId, boolean arg)
    {
        open(activity, page(activity, RegisterRecordActivity.class, "RegisterRecordDetail").putExtra(EXTRA_ID, courseBookId).putExtra(EXTRA_ARG, arg));
    }
}
