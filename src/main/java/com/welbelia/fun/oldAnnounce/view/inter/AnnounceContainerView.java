/*
 * Gives the notice pages a way to reach their host: switch the current page, go back, leave the
 * module and get the toolbar for titles. The two show methods return an Observable of Result typed
 * by the fragment passed in, so the calling page receives the opened page's result.
 */
package com.welbelia.fun.oldAnnounce.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.oldAnnounce.view.base.AnnounceBaseFragment;

import rx.Observable;

import rx_activity_result.Result;

/**
 * The host of the notice pages.
 */
public interface AnnounceContainerView {

    /**
     * The page that gets back presses and activity results first.
     */
    void setCurrentFragment(AnnounceBaseFragment fragment);

    void exitAnnounceModule();

    /**
     * AnnounceToolBarManager is one implementation of the returned type.
     */
    AnnounceTitleBarView getAnnounceToolBarView();

    void pageBack();

    void goBackPage(int tag);

    <T extends Fragment> Observable<Result<T>> showAnnounceListPage(Context context, T fragment);

    <T extends Fragment> Observable<Result<T>> showAnnounceDetailPage(Context context, T fragment,
                                                                    String estateInfoGoogleAnalyticActionSource,
                                                                    long noticeId);
}
