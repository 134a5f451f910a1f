package com.welbelia.hongkong.wheelock.utils.fun.followUpList.view.inter;

import com.welbelia.hongkong.wheelock.utils.fun.followUpList.model.bean.FulUserInterface;

import rx.Observable;

/**
 * A view that gives the follow-up list module the logged-in user.
 */
public interface FulUserView {

    Observable<FulUserInterface> getFulUser();
}
