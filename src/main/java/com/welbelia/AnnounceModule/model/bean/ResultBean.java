package com.welbelia.AnnounceModule.model.bean;

/**
 * The server's answer to a notice operation: the notice and the addresses it was mailed to.
 */
public class ResultBean {

    private long NoticeId;
    private String Emails;
}
