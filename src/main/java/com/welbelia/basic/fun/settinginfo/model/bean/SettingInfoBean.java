/*
 * Carries the estate's system settings. Each function except the clubhouse has a pair: an open
 * flag and the page shown while it is closed. The clubhouse has its own opening flag and
 * coming-soon page. FacilityBgImageUrl holds the address of the facility background image.
 */
package com.welbelia.basic.fun.settinginfo.model.bean;

/**
 * The estate's system settings: which functions are open, the coming-soon page of each closed
 * one, and the clubhouse's facility background.
 */
public class SettingInfoBean {

    private String FacilityBgImageUrl;
    private boolean ClubhouseIsOpening;
    private String ClubhouseComingSoon;
    /**
     * Unset flags are false, so a function the data leaves out reads as closed.
     */
    private boolean IsOpen_Course;
    private String CourseComingSoon;
    private boolean IsOpen_TradePlatform;
    private String TradePlatformComingSoon;
    private boolean IsOpen_BorrowAndReturn;
    private String BorrowAndReturnComingSoon;
    private boolean IsOpen_EleResidence;
    private String EleResidenceComingSoon;

    public String getFacilityBgImageUrl() {
        return FacilityBgImageUrl;
    }

    public boolean isClubhouseIsOpening() {
        return ClubhouseIsOpening;
    }

    public String getClubhouseComingSoon() {
        return ClubhouseComingSoon;
    }

    public boolean isIsOpen_Course() {
        return IsOpen_Course;
    }

    public String getCourseComingSoon() {
        return CourseComingSoon;
    }

    public boolean isIsOpen_TradePlatform() {
        return IsOpen_TradePlatform;
    }

    public String getTradePlatformComingSoon() {
        return TradePlatformComingSoon;
    }

    public boolean isIsOpen_BorrowAndReturn() {
        return IsOpen_BorrowAndReturn;
    }

    public String getBorrowAndReturnComingSoon() {
        return BorrowAndReturnComingSoon;
    }

    public boolean isIsOpen_EleResidence() {
        return IsOpen_EleResidence;
    }

    public String getEleResidenceComingSoon() {
        return EleResidenceComingSoon;
    }
}
