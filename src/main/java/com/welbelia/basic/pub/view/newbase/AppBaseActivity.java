package com.welbelia.basic.pub.view.newbase;

import android.os.Bundle;

/**
 * The base screen under its newer name: the same page as
 * {@link com.welbelia.basic.pub.view.base.AppBaseActivity}, and every such page is kept in
 * {@link #mActivityManager} while it lives, so all of them can be closed at once.
 */
public class AppBaseActivity extends com.welbelia.basic.pub.view.base.AppBaseActivity {

    protected AppActivityManager mActivityManager = AppActivityManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        mActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
