/*
 * Holds the marketing badge settings of four home tiles. Each tile has a pair: a flag for whether
 * its badge is shown and the address of the badge image. An unset flag is false and an unset
 * address is null, so a tile with no data carries no badge.
 */
package com.welbelia.basic.fun.main.other.model.bean;

/**
 * Which home tiles carry a marketing badge, and each badge's image.
 */
public class GetMarketingSetResultBean {

    private boolean EasyLivingAttachiCon;
    private String EasyLivingAttachiConURL;
    private boolean ServiceAttachiCon;
    private String ServiceAttachiConURL;
    private boolean GOSHOPAttachiCon;
    private String GOSHOPAttachiConURL;
    private boolean OneSHOPAttachiCon;
    private String OneSHOPAttachiConURL;

    public boolean isEasyLivingAttachiCon() {
        return EasyLivingAttachiCon;
    }

    public String getEasyLivingAttachiConURL() {
        return EasyLivingAttachiConURL;
    }

    public boolean isServiceAttachiCon() {
        return ServiceAttachiCon;
    }

    public String getServiceAttachiConURL() {
        return ServiceAttachiConURL;
    }

    public boolean isGOSHOPAttachiCon() {
        return GOSHOPAttachiCon;
    }

    public String getGOSHOPAttachiConURL() {
        return GOSHOPAttachiConURL;
    }

    public boolean isOneSHOPAttachiCon() {
        return OneSHOPAttachiCon;
    }

    public String getOneSHOPAttachiConURL() {
        return OneSHOPAttachiConURL;
    }
}
