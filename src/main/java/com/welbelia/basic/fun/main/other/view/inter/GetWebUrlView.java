/*
 * Defines the callbacks the GetWebUrl presenter drives, adding user bad-authority handling to the
 * basic view. showGetWebUrlSuccUi receives the parsed, non-null bean.
 */
package com.welbelia.basic.fun.main.other.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.basic.fun.main.other.model.bean.GetWebUrlResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface GetWebUrlView
    extends BaseView, UserBadAuthorityView<UserInterface> {

    void showGetWebUrlSuccUi(GetWebUrlResultBean resultBean);

    void showGetWebUrlFailUi();

}
