package com.welbelia.basic.fun.webUrl.bean;

/**
 * A page link: a web address or an app link.
 */
public class WebUrlBean {

    private String WebUrl;

    public String getWebUrl() {
        return WebUrl;
    }
}
