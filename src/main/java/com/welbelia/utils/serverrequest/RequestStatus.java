package com.welbelia.utils.serverrequest;

/**
 * The status part of a server reply: a state code (0 is success) and the server's message.
 */
public class RequestStatus {

    public static final int STATE_CODE_SUCCESS = 0;

    private int StateCode;
    private String StateMsg;

    public RequestStatus(int stateCode, String stateMsg) {
        StateCode = stateCode;
        StateMsg = stateMsg;
    }

    public int getStateCode() {
        return StateCode;
    }

    public String getStateMsg() {
        return StateMsg;
    }

    public boolean isSuccess() {
        return StateCode == STATE_CODE_SUCCESS;
    }
}
