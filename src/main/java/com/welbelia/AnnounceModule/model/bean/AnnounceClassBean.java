package com.welbelia.AnnounceModule.model.bean;

/**
 * A class of notices, e.g. estate news.
 */
public class AnnounceClassBean {

    private long NoticeClassId;
    private String NoticeClassName;

    public long getNoticeClassId() {
        return NoticeClassId;
    }

    public String getNoticeClassName() {
        return NoticeClassName;
    }
}
