package com.welbelia.hkUtils.setting.model.bean;

/**
 * The app's disclaimer in the language asked for.
 */
public class DisclaimerBean {

    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
