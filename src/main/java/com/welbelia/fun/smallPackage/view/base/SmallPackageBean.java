/*
 * Holds a user record for this module behind the UserInterface contract. Session token, user id,
 * and estate and app identifiers are stored and read through getters and setters. Several other
 * interface members return fixed values, null or 0, and their setters keep nothing, so what a
 * caller sets there is not read back.
 */
package com.welbelia.fun.smallPackage.view.base;

import com.welbelia.Module.bean.UserInterface;

import java.math.BigDecimal;
import java.util.Locale;

public class SmallPackageBean implements UserInterface {

    /**
     * Of the fields with no setter here, TagsList, Alias and UserName are read through getters; no
     * method in this class reads the others.
     */
    String TagsList;
    String UserToken;
    String UserId;
    BigDecimal LaborUnit;
    String AppStaffPermission;
    String EstateCode;
    String EstateId;
    String AppCode;
    String AppEstateId;
    int StaffRole;
    String Gender;
    String UserDisplayName;
    String UserName;
    String Alias;
    int PositionType;

    /**
     * MobilePhone is returned by getMobilePhone, but setMobilePhone leaves it unchanged; the
     * intercom and floor plan fields have no accessor here.
     */
    private String MobilePhone;
    private String IntercomAccount;
    private String IntercomPassword;
    private String FloorPlan;


    public String getEstateId() {
        return EstateId;
    }

    public void setEstateId(String estateId) {
        EstateId = estateId;
    }


    public String getAppEstateId() {
        return AppEstateId;
    }

    public void setAppEstateId(String appEstateId) {
        AppEstateId = appEstateId;
    }

    public String getEstateCode() {
        return EstateCode;
    }

    public void setEstateCode(String estateCode) {
        EstateCode = estateCode;
    }

    public String getAppCode() {
        return AppCode;
    }

    public void setAppCode(String appCode) {
        AppCode = appCode;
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
    public  String getUserToken() {
        return UserToken;
    }

    @Override
    public  void setUserToken(String userToken) {
        UserToken = userToken;
    }

    @Override
    public void setPassword(String password) {

    }

    @Override
    public String getUserName8LanguageMode(Locale locale) {
        return UserName;
    }

    @Override
    public void setUserName8LanguageMode(Locale locale, String userName) {

    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getNickName8LanguageMode(Locale locale) {
        return null;
    }

    @Override
    public void setNickName8LanguageMode(Locale locale, String nickName8LanguageMode) {

    }

    @Override
    public String getMobilePhone() {
        return MobilePhone;
    }

    /**
     * Does not assign MobilePhone, so getMobilePhone keeps returning its earlier value.
     */
    @Override
    public void setMobilePhone(String mobilePhone) {

    }


    @Override
    public String getAvator() {
        return null;
    }

    @Override
    public void setAvator(String avator) {

    }

    @Override
    public String getAddress8LanguageMode(Locale locale) {
        return null;
    }

    @Override
    public void setAddress8LanguageMode(Locale locale, String address8LanguageMode) {

    }

    @Override
    public int getUserType() {
        return 0;
    }

    @Override
    public void setUserType(int userType) {

    }

    @Override
    public String getPayPassword() {
        return null;
    }

    @Override
    public void setPayPassword(String payPassword) {

    }

    @Override
    public String getLastLoginTime() {
        return null;
    }

    @Override
    public void setLastLoginTime(String lastLoginTime) {

    }

    public String getTagsList() {
        return TagsList;
    }

    public String getAlias() {
        return Alias;
    }
}
