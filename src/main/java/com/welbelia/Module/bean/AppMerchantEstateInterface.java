package com.welbelia.Module.bean;

/**
 * The estate every request names.
 */
public interface AppMerchantEstateInterface {

    String getAppEstateId();

    String getAppMerchantId();
}
