/*
 * Holds the logged-in user as Gson parses it from the server's JSON, handed to each module under
 * that module's user interface. The two static factories return the very object passed in, not a
 * copy. Each language-dependent value has an English and a Traditional field, and its getter and
 * setter pick one through SysRes.chooseContentAccordingToLanguageMode. getUserName reads the
 * language from MMKVHelper rather than taking a locale.
 */
package com.welbelia.basic.pub.model.bean;

import com.welbelia.fun.feedback.model.bean.FeedbackUserInterface;
import com.welbelia.hkUtils.pc_hk.model.bean.UserHK;
import com.welbelia.hongkong.wheelock.utils.fun.followUpList.model.bean.FulUserInterface;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaParkingPlaceBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaUserInterface;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.SysRes;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The logged-in user as the server sends it (the field names are the JSON names). Names and
 * addresses come in English and Traditional Chinese; Simplified Chinese reads the Traditional
 * text. It is the user of every module, so it implements each module's user interface.
 */
public class UserBean implements UserHK, HoaUserInterface, FulUserInterface, FeedbackUserInterface {

    /**
     * Gson fills these fields by name, so renaming one breaks parsing of the server's JSON and of
     * the copy AppConfiguration stores as JSON.
     */
    private String UserId;
    private String UserToken;
    private String Password;
    private String PayPassword;
    private int UserType;
    /**
     * Eng serves English and Tra serves both Traditional and Simplified Chinese; no Simplified
     * field exists.
     */
    private String UserNameEng;
    private String UserNameTra;
    private String NickNameEng;
    private String NickNameTra;
    private String AddressEng;
    private String AddressTra;
    private String MobilePhone;
    private String Email;
    private String Email2;
    /**
     * getAvatar and the interface's getAvator and setAvator share this one field despite the two
     * spellings.
     */
    private String Avatar;
    private String LastLoginTime;
    private boolean IsVisitor;
    private boolean IsOwner;
    /** 1 and 3: booking the handover is not open to this owner (two different reasons). */
    private int CanHandoverHouseBook;
    /** 1 defect reporting not started, 2 open, other values closed. */
    private int ReportProjectStatus;
    private String FloorPlan;
    /**
     * getParkingPlaceList returns this list itself, so a caller that changes it changes the user.
     */
    private ArrayList<HoaParkingPlaceBean> ParkingPlaceList;

    /**
     * The user as the basic HK utilities see it: this same bean.
     */
    public static com.welbelia.basic.pc_hk.model.bean.UserHK newUserHKInstance(UserBean userBean) {
        // Returns its argument unchanged, typed as the basic module's UserHK; a null argument
        // gives null.
        return userBean;
    }

    /**
     * The user as the hkUtils module sees it: this same bean.
     */
    public static UserHK newUserHKInstanceVj(UserBean userBean) {
        // The same object again, typed as the hkUtils module's UserHK, a different interface from
        // the one above.
        return userBean;
    }

    /**
     * The name in the app's current language.
     */
    public String getUserName() {
        // MMKVHelper's language is updated only when AppConfiguration is built and on commitSave,
        // so a language set but not yet committed is not seen here.
        return getUserName8LanguageMode(MMKVHelper.getCurrentLanguage());
    }

    public String getAvatar() {
        return Avatar;
    }

    public boolean isVisitor() {
        return IsVisitor;
    }

    public boolean isOwner() {
        return IsOwner;
    }

    public int getCanHandoverHouseBook() {
        return CanHandoverHouseBook;
    }

    public int getReportProjectStatus() {
        return ReportProjectStatus;
    }

    @Override
    public String getEmail() {
        return Email;
    }

    @Override
    public String getEmail2() {
        return Email2;
    }

    @Override
    public ArrayList<HoaParkingPlaceBean> getParkingPlaceList() {
        return ParkingPlaceList;
    }

    @Override
    public String getFloorPlan() {
        return FloorPlan;
    }

    @Override
    public String getUserId() {
        return UserId;
    }

    @Override
    public void setUserId(String userId) {
        UserId = userId;
    }

    @Override
    public String getUserToken() {
        return UserToken;
    }

    @Override
    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    @Override
    public String getPassword() {
        return Password;
    }

    @Override
    public void setPassword(String password) {
        Password = password;
    }

    @Override
    public String getUserName8LanguageMode(Locale locale) {
        // The Simplified Chinese slot also takes UserNameTra, so both Chinese locales read the
        // same name.
        return SysRes.chooseContentAccordingToLanguageMode(locale, UserNameEng, UserNameTra, UserNameTra);
    }

    @Override
    public void setUserName8LanguageMode(Locale locale, String userName) {
        // Booleans make the chooser a test: only the English slot is true. English writes
        // UserNameEng and both Chinese locales write UserNameTra, so a name set under Simplified
        // Chinese also changes what Traditional Chinese reads.
        if (SysRes.chooseContentAccordingToLanguageMode(locale, true, false, false)) {
            UserNameEng = userName;
        } else {
            UserNameTra = userName;
        }
    }

    @Override
    public String getNickName8LanguageMode(Locale locale) {
        return SysRes.chooseContentAccordingToLanguageMode(locale, NickNameEng, NickNameTra, NickNameTra);
    }

    @Override
    public void setNickName8LanguageMode(Locale locale, String nickName) {
        if (SysRes.chooseContentAccordingToLanguageMode(locale, true, false, false)) {
            NickNameEng = nickName;
        } else {
            NickNameTra = nickName;
        }
    }

    @Override
    public String getMobilePhone() {
        return MobilePhone;
    }

    @Override
    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    /**
     * The interface's spelling; it returns the same value as getAvatar.
     */
    @Override
    public String getAvator() {
        return Avatar;
    }

    @Override
    public void setAvator(String avator) {
        Avatar = avator;
    }

    @Override
    public String getAddress8LanguageMode(Locale locale) {
        return SysRes.chooseContentAccordingToLanguageMode(locale, AddressEng, AddressTra, AddressTra);
    }

    @Override
    public void setAddress8LanguageMode(Locale locale, String address) {
        if (SysRes.chooseContentAccordingToLanguageMode(locale, true, false, false)) {
            AddressEng = address;
        } else {
            AddressTra = address;
        }
    }

    @Override
    public int getUserType() {
        return UserType;
    }

    @Override
    public void setUserType(int userType) {
        UserType = userType;
    }

    @Override
    public String getPayPassword() {
        return PayPassword;
    }

    @Override
    public void setPayPassword(String payPassword) {
        PayPassword = payPassword;
    }

    @Override
    public String getLastLoginTime() {
        return LastLoginTime;
    }

    @Override
    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }
}
