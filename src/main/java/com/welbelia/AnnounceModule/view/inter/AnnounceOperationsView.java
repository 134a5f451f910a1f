/*
 * Callbacks for mailing a notice: success receives the sent argument and the server's ResultBean,
 * failure receives only the argument.
 */
package com.welbelia.AnnounceModule.view.inter;

import com.welbelia.AnnounceModule.model.AnnounceServerInterface;
import com.welbelia.AnnounceModule.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface AnnounceOperationsView extends BaseView {

    void showSendEmailForNoticeSuccUi(AnnounceServerInterface.SendEmailForNoticeArg arg, ResultBean resultBean);

    void showSendEmailForNoticeFailUi(AnnounceServerInterface.SendEmailForNoticeArg arg);
}
