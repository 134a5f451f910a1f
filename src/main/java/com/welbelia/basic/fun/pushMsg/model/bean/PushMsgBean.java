package com.welbelia.basic.fun.pushMsg.model.bean;

/**
 * A push message the user opened: what it says and the app page it leads to.
 */
public class PushMsgBean {

    private String Title;
    private String Content;
    private String PageName;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getPageName() {
        return PageName;
    }
}
