/*
 * Connects the settings request to a UserSettingInfoView. Its listener sends a reply to
 * showSettingUiAction and a failure to showFailSettingUiAction.
 */
package com.welbelia.basic.setting.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.basic.setting.modle.bean.SettingInfo;
import com.welbelia.basic.setting.view.inter.UserSettingInfoView;

/**
 * Asks for the estate's settings and hands the answer to its view.
 */
public class GetUserSettingInfoPresenter<U extends UserInterface> extends GetSettingInfoPresenter<UserSettingInfoView<U>> {

    public GetUserSettingInfoPresenter() {
        // getView() is safe here because the parent presenter calls the listener only while a view
        // is attached.
        setGetSettingInfoListener(new GetSettingInfoListener() {
            @Override
            public void getSucc(SettingInfo settingInfo) {
                getView().showSettingUiAction(settingInfo);
            }

            @Override
            public void getFail() {
                getView().showFailSettingUiAction();
            }
        });
    }
}
