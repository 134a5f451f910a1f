package com.welbelia.fun.inboxMsg.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

/**
 * A view of the unread count request; the count itself is read from InboxMsgDataManager.
 */
public interface InboxMsgGetUnReadMsgCountView extends BaseView, UserBadAuthorityView<UserInterface> {
}
