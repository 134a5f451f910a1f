package com.welbelia.util.apkdownload.view;

import com.welbelia.util.apkdownload.model.bean.ApkUpdateInfo;
import com.welbelia.utils.mvp.BaseView;

import rx.Observable;

/**
 * A page that checks for a new version of the app: where the information comes from and what
 * shows it.
 */
public interface CheckUpdateView extends BaseView {

    NewVersionView getNewVersionView();

    ApkDownloadView getApkDowloadView();

    Observable<ApkUpdateInfo> getUpdateInfoObservable();
}
