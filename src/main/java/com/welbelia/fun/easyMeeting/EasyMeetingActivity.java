package com.welbelia.fun.easyMeeting;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Meeting room booking page. The screen shows the page's label. */
public class EasyMeetingActivity extends ModulePageActivity
{
    public static void start(Activity activity)
    {
        open(activity, page(activity, EasyMeetingActivity.class, "MeetingRoomList"));
    }

    public static void startRoomDetail(Activity activity, long meetingRoomId)
    {
        open(activity, page(activity, EasyMeetingActivity.class, "MeetingRoomDetail").putExtra(EXTRA_ID, meetingRoomId));
    }

    public static void startOrderList(Activity activity)
    {
        open(activity, page(activity, EasyMeetingActivity.class, "OrderList"));
    }

    public static void startOrderDetail(Activity activity, long ordersId, long arg)
    {
        open(activity, page(activity, EasyMeetingActivity.class, "OrderDetail").putExtra(EXTRA_ID, ordersId).putExtra(EXTRA_ARG, arg));
    }
}
