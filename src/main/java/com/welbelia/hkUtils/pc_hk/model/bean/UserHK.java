package com.welbelia.hkUtils.pc_hk.model.bean;

/**
 * The logged-in user as the hkUtils module sees it; the same user as the basic module's UserHK.
 */
public interface UserHK extends com.welbelia.basic.pc_hk.model.bean.UserHK {
}
