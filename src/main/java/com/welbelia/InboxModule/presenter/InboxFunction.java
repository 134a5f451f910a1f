package com.welbelia.InboxModule.presenter;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.fun.inboxMsg.model.InboxMsgDataManager;
import com.welbelia.utils.mmkv.MMKVHelper;

import rx.functions.Action1;

/**
 * Brings the inbox's local data up to date with the server, without a view.
 */
public class InboxFunction {

    /**
     * Refreshes the unread count of the stored user; nothing happens when nobody is logged in.
     */
    public void updateInboxAll() {
        if (MMKVHelper.getUserBean(UserBean.class) == null) {
            return;
        }
        InboxMsgDataManager.sInboxMsgDataModel.updateUnReadMsgCount().subscribe(new Action1<Long>() {
            @Override
            public void call(Long count) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
