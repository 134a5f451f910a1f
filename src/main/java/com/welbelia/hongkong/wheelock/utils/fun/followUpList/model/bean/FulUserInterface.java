package com.welbelia.hongkong.wheelock.utils.fun.followUpList.model.bean;

import com.welbelia.Module.bean.UserInterface;

/**
 * The logged-in user as the follow-up list module sees it.
 */
public interface FulUserInterface extends UserInterface {
}
