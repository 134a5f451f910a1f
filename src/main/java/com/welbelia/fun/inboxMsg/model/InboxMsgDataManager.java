package com.welbelia.fun.inboxMsg.model;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.fun.inboxMsg.InboxMsgModule;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.JsonDataRequest;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The inbox's local data: the logged-in user's unread message count, as last received.
 */
public class InboxMsgDataManager {

    public static final InboxMsgDataModel sInboxMsgDataModel = new InboxMsgDataModel();

    public static class InboxMsgDataModel {

        private long mUnReadMsgCount;

        public long getUnReadMsgCount() {
            return mUnReadMsgCount;
        }

        /**
         * Asks the server for the stored user's unread count (GetUnReadMsgCount) and keeps it.
         */
        public Observable<Long> updateUnReadMsgCount() {
            InboxMsgModule module = InboxMsgModule.getInstance();
            return new JsonDataRequest("GetUnReadMsgCount", module.getContext(), module.getServerOption(),
                    module.getEstate(), module.getLanguageMode(), MMKVHelper.getUserBean(UserBean.class))
                    .observable(UnReadMsgCountBean.class)
                    .map(new Func1<UnReadMsgCountBean, Long>() {
                        @Override
                        public Long call(UnReadMsgCountBean bean) {
                            return bean.UnReadMsgCount;
                        }
                    })
                    .doOnNext(new Action1<Long>() {
                        @Override
                        public void call(Long count) {
                            mUnReadMsgCount = count;
                        }
                    });
        }
    }

    private static class UnReadMsgCountBean {
        private long UnReadMsgCount;
    }
}
