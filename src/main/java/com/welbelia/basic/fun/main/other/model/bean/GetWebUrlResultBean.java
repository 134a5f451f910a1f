/*
 * Holds the GetWebUrl response. Gson fills its fields by their JSON names, and the result type is
 * exposed through BaseBuzObjDataManager.ResultType.
 */
package com.welbelia.basic.fun.main.other.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class GetWebUrlResultBean
        implements BaseBuzObjDataManager.ResultType {
    private String WebUrl;
    private int ResultType;
    private String ResultMessage;

    public String getWebUrl() {
        // A missing URL becomes an empty string, while ResultMessage can still be null.
        if (WebUrl == null) {
            return "";
        }
        return WebUrl;
    }

    public int getResultType() {
        return ResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }
}
