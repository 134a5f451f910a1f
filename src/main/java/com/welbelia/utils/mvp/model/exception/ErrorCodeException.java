/*
 * Carries the failed RequestStatus so handlers can read its code and message. The exception
 * message joins the two, e.g. code 5 with message "Denied" gives "5: Denied".
 */
package com.welbelia.utils.mvp.model.exception;

import com.welbelia.utils.serverrequest.RequestStatus;

/**
 * The server answered with a status other than success.
 */
public class ErrorCodeException extends RuntimeException {

    private final RequestStatus requestStatus;

    public ErrorCodeException(RequestStatus requestStatus) {
        super(requestStatus.getStateCode() + ": " + requestStatus.getStateMsg());
        this.requestStatus = requestStatus;
    }

    public RequestStatus getRequestStatus() {
        return requestStatus;
    }
}
