package com.welbelia.basic.pub.model.bean;

import com.welbelia.Module.bean.AppMerchantEstateInterface;

/**
 * An estate of the app: the ids every request sends and the code the older services use.
 */
public class EstateBean implements AppMerchantEstateInterface {

    private String AppMerchantId;
    private String AppEstateId;
    private String EstateCode4Old;
    private String EstateName;

    @Override
    public String getAppEstateId() {
        return AppEstateId;
    }

    @Override
    public String getAppMerchantId() {
        return AppMerchantId;
    }

    public String getEstateCode4Old() {
        return EstateCode4Old;
    }

    public String getEstateName() {
        return EstateName;
    }
}
