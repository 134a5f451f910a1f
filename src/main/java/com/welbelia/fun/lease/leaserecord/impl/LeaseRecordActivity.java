package com.welbelia.fun.lease.leaserecord.impl;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Lease records page. The screen shows the page's label. */
public class LeaseRecordActivity extends ModulePageActivity
{
    public static void startLeaseRecordListPage(Activity activity)
    {
        open(activity, page(activity, LeaseRecordActivity.class, "LeaseRecordList"));
    }

    public static void startLeaseRecordDetailPage(Activity activity, String reservationRecordId)
    {
        open(activity, page(activity, LeaseRecordActivity.class, "LeaseRecordDetail").putExtra(EXTRA_ID, reservationRecordId));
    }
}
