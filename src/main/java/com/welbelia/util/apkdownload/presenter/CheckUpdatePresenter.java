package com.welbelia.util.apkdownload.presenter;

import com.welbelia.util.apkdownload.view.CheckUpdateView;
import com.welbelia.utils.mvp.BasePresenter;

/**
 * The presenter of a page that checks for a new version of the app.
 */
public class CheckUpdatePresenter extends BasePresenter<CheckUpdateView> {
}
