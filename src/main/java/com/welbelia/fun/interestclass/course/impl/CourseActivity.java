package com.welbelia.fun.interestclass.course.impl;

import android.content.Context;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Interest class page. The screen shows the page's label. */
public class CourseActivity extends ModulePageActivity
{
    public static void startCourseListPage(Context context)
    {
        open(context, page(context, CourseActivity.class, "CourseList"));
    }

    public static void startCourseDetailPage(Context context, String courseBookId)
    {
        open(context, page(context, CourseActivity.class, "CourseDetail").putExtra(EXTRA_ID, courseBookId));
    }
}
