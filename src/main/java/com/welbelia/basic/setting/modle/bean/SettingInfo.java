package com.welbelia.basic.setting.modle.bean;

/**
 * The estate's settings as the server sends them.
 */
public class SettingInfo {

    /** The property services' phone number. */
    private String PSPhone;
    private String AndroidAppLogo;

    public String getPSPhone() {
        return PSPhone;
    }

    public String getAndroidAppLogo() {
        return AndroidAppLogo;
    }
}
