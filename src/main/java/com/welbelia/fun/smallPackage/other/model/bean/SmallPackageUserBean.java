/*
 * Holds a user token and user id, both as strings. Each getter turns null into an empty string, so
 * an unset token reads as "" rather than null.
 */
package com.welbelia.fun.smallPackage.other.model.bean;

public class SmallPackageUserBean {

    private String UserToken;
    private String UserId;

    public String getUserToken() {
        return UserToken == null ? "" : UserToken;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    public String getUserId() {
        return UserId == null ? "" : UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
