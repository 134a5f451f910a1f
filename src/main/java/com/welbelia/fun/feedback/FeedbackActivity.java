package com.welbelia.fun.feedback;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Feedback page. The screen shows the page's label. */
public class FeedbackActivity extends ModulePageActivity
{
    public static void startMalfunctionEditor(Activity activity)
    {
        open(activity, page(activity, FeedbackActivity.class, "MalfunctionEditor"));
    }
}
