package com.welbelia.utils.logFilesUpload.model;

/**
 * The server's answer to a request that changes something.
 */
public class ResultBean {

    private int ResultType;
    private String ResultMessage;

    public int getResultType() {
        return ResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }
}
