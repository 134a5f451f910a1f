/*
 * Gives ModelSource.setPreHandleErrorcodeFunc an action that logs each failed server status as a
 * warning with its code and message.
 */
package com.welbelia.utils.mvp.model;

import android.util.Log;

import com.welbelia.utils.serverrequest.RequestStatus;

import rx.functions.Action1;

/**
 * Runs on every failed server status before the subscribers see the error.
 */
public class ServerResultErrorCodePreHandler {

    private static final String TAG = "ServerResultErrorCode";

    public static Action1<RequestStatus> createPreHandleErrorcodeFunc() {
        return new Action1<RequestStatus>() {
            @Override
            public void call(RequestStatus requestStatus) {
                // The action only logs. ModelSource throws ErrorCodeException after this returns,
                // so subscribers still get the error.
                Log.w(TAG, "server status " + requestStatus.getStateCode() + ": " + requestStatus.getStateMsg());
            }
        };
    }
}
