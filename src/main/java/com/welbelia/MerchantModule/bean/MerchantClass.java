package com.welbelia.MerchantModule.bean;

/**
 * A merchant category; a link to one merchant's page comes with an empty one.
 */
public class MerchantClass {
}
