package com.welbelia.basic.fun.settinginfo.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * A view of the system settings request; the settings are the presenter's getSettingInfoBean().
 */
public interface SettingInfoDetailView extends BaseView {

    void showSettingInfoDetailUi();

    void showLoadingSettingInfoDetailUi();

    void showEmptySettingInfoDetailUi();

    void showFailSettingInfoDetailUi();
}
