/*
 * The view that receives the settings, or news of their failure, from GetUserSettingInfoPresenter;
 * it also takes the answers to a refused identity.
 */
package com.welbelia.basic.setting.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.basic.setting.modle.bean.SettingInfo;
import com.welbelia.utils.mvp.BaseView;

public interface UserSettingInfoView<U extends UserInterface> extends BaseView, UserBadAuthorityView<U> {

    void showSettingUiAction(SettingInfo setting);

    void showFailSettingUiAction();
}
