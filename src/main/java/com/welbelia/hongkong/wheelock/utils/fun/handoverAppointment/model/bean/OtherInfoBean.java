package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean;

/**
 * A notice text of the handover module (HTML).
 */
public class OtherInfoBean {

    private String Content;

    public String getContent() {
        return Content;
    }
}
