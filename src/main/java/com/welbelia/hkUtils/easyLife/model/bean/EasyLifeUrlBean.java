package com.welbelia.hkUtils.easyLife.model.bean;

/**
 * The link of one function. An empty WebUrl means the function opens inside the app;
 * ResultType 1006 means the user has to log in (again) first.
 */
public class EasyLifeUrlBean {

    public static final int RESULT_TYPE_NEED_LOGIN = 1006;

    private String WebUrl;
    private int ResultType;
    private String ResultMessage;

    /**
     * Never null; a missing link comes back as "".
     */
    public String getWebUrl() {
        return WebUrl == null ? "" : WebUrl;
    }

    public int getResultType() {
        return ResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }
}
