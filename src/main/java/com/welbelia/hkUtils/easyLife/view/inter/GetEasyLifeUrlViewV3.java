package com.welbelia.hkUtils.easyLife.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface GetEasyLifeUrlViewV3 extends BaseView, UserBadAuthorityView<UserInterface> {

    /**
     * @param functionId the id that was asked for, or 1006 when the user has to log in (again);
     *                   the link itself is the presenter's getWebUrlString()
     */
    void showGetWebUrlSuccUi(long functionId);

    void showGetWebUrlSuccUi();

    void showEmptyGetWebUrlUi();

    void showFailGetWebUrlUi();

    void showLoadingGetWebUrlUi();
}
