package com.welbelia.utils.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

/**
 * A click listener that drops a click coming less than MIN_INTERVAL_MS after the last one it
 * passed on.
 */
public abstract class OnDebouncedClickListener implements View.OnClickListener {

    private static final String TAG = "OnDebouncedClick";
    private static final long MIN_INTERVAL_MS = 500;

    private boolean mClicked;
    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mClicked && now - mLastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        mClicked = true;
        mLastClickTime = now;
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);

    /**
     * Logs the class and method that called it.
     */
    protected void showMethodPathInLogCat() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(TAG, caller.getClassName() + "." + caller.getMethodName());
    }
}
