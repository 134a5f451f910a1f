package com.welbelia.fun.visitorregister.vistorotherinfo.model.bean;

/**
 * One text the visitor pages show, such as the disclaimer (Id 60).
 */
public class VistorOtherInfoBean {

    private int Id;
    private String Content;

    public String getContent() {
        return Content;
    }
}
