package com.welbelia.hongkong.wheelock.utils.fun.pub.view.inter;

import rx.Observable;

/**
 * A view that refreshes the logged-in user from the server.
 */
public interface UserUpdateView<T> {

    Observable<T> update4UserInfo();
}
