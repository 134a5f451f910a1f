package com.welbelia.basic.pc_hk.model.bean;

import com.welbelia.Module.bean.UserInterface;

/**
 * The logged-in user as the HK utilities module sees it.
 */
public interface UserHK extends UserInterface {
}
