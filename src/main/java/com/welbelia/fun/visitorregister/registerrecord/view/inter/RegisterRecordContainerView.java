package com.welbelia.fun.visitorregister.registerrecord.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import rx.Observable;

import rx_activity_result.Result;

/**
 * The host of the visitor register's pages.
 */
public interface RegisterRecordContainerView {

    RegisterRecordTitleBarView getRegisterRecordToolBarView();

    /**
     * Closes the host.
     */
    void exitRegisterRecordModule();

    /**
     * Closes the current page; the host closes with its last page.
     */
    void pageBack();

    <T extends Fragment> void showRegisterRecordListPage(Context context, T fragment);

    <T extends Fragment> void showRegisterRecordDetailPage(Context context, T fragment, String keyId, boolean isFromSubmitPage);

    /**
     * Opens the list of saved visitors. A pick comes back as RESULT_OK with a "Bundle" extra
     * holding the VisitorManagementBean under "VisitorManagementBean".
     */
    <T extends Fragment> Observable<Result<T>> showVisitorSelectMultiListFragmentPage(Context context, T fragment);

    void showVisitorDisclaimerDialog(String title, String content);
}
