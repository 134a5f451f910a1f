/*
 * Result of a parcel submit call: a result type code, a message and the order details returned
 * with it. It implements BaseBuzObjDataManager.ResultType, so code typed against that interface
 * can read its result type. Unlike most beans here, its getters return raw fields, so the message
 * and order details may be null.
 */
package com.welbelia.fun.smallPackage.other.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;

public class ParcelSumitResultBean implements BaseBuzObjDataManager.ResultType {

    private int ResultType;
    private String ResultMessage;
    private ParcelOrderDetailsBean OrderDetailsData;

    public int getResultType() {
        return ResultType;
    }


    public String getResultMessage() {
        return ResultMessage;
    }


    public ParcelOrderDetailsBean getOrderDetailsData() {
        return OrderDetailsData;
    }
}
