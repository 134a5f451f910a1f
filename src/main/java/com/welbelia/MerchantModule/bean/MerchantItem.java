package com.welbelia.MerchantModule.bean;

/**
 * One merchant (shop) of the merchant module.
 */
public class MerchantItem {

    private long ShopId;

    public void setShopId(long shopId) {
        ShopId = shopId;
    }
}
