/*
 * Receives the marketing badge result. As a UserBadAuthorityView, it also takes the handling for
 * server error codes that the presenter passes on.
 */
package com.welbelia.basic.fun.main.other.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.basic.fun.main.other.model.bean.GetMarketingSetResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface GetMarketingSetView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showGetMarketingSetSuccUi(GetMarketingSetResultBean resultBean);
}
