/*
 * Accessors for the logged-in user. User name, nick name and address are read and written per
 * Locale, so each language can hold its own value; id, token, password, phone, avatar, type, pay
 * password and last login are single values.
 */
package com.welbelia.Module.bean;

import java.util.Locale;

/**
 * The logged-in user as every module sees it.
 */
public interface UserInterface {

    String getUserId();

    void setUserId(String userId);

    String getUserToken();

    void setUserToken(String userToken);

    void setPassword(String password);

    String getUserName8LanguageMode(Locale locale);

    void setUserName8LanguageMode(Locale locale, String userName);

    String getPassword();

    String getNickName8LanguageMode(Locale locale);

    void setNickName8LanguageMode(Locale locale, String nickName);

    String getMobilePhone();

    void setMobilePhone(String mobilePhone);

    String getAvator();

    void setAvator(String avator);

    String getAddress8LanguageMode(Locale locale);

    void setAddress8LanguageMode(Locale locale, String address);

    int getUserType();

    void setUserType(int userType);

    String getPayPassword();

    void setPayPassword(String payPassword);

    String getLastLoginTime();

    void setLastLoginTime(String lastLoginTime);
}
