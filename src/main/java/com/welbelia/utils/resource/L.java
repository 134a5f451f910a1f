package com.welbelia.utils.resource;

import android.util.Log;

import com.welbelia.utils.serverrequest.HttpRequestable;

/**
 * Log helpers.
 */
public class L {

    private static final String TAG = "L";

    /**
     * Logs which request is being built and from where.
     */
    public static void showMethodPathInLogCat4Req(HttpRequestable requestable) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(TAG, requestable.getMethodName() + " at " + caller.getClassName() + "." + caller.getMethodName());
    }
}
