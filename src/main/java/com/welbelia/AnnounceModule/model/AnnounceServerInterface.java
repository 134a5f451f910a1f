/*
 * Defines the request arguments of the notice calls. Each concrete class gives the abstract Arg
 * its server method name and adds its own fields in putArgs. Arg.getHttpRequestArgs builds a
 * JsonDataRequest from the context, server, estate, language and user held by AnnounceMvpModule at
 * that moment. It then lets the subclass add its fields and returns the request's argument array.
 */
package com.welbelia.AnnounceModule.model;

import com.welbelia.AnnounceModule.AnnounceMvpModule;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.JsonDataRequest;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * The notices' requests. Each sends one JsonData argument: the shared fields, with the logged-in
 * user when there is one, then its own fields.
 */
public class AnnounceServerInterface {

    /**
     * Subclasses supply only the method name and putArgs, while the shared fields are built here,
     * so no request can leave them out.
     */
    public abstract static class Arg implements HttpRequestableV2 {

        private final String mMethodName;

        protected Arg(String methodName) {
            mMethodName = methodName;
        }

        protected abstract void putArgs(JsonDataRequest request);

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The values are read when the arguments are built, not when the Arg is created, so a
            // login or language change made between the two is picked up.
            AnnounceMvpModule module = AnnounceMvpModule.getInstance();
            JsonDataRequest request = new JsonDataRequest(mMethodName, module.getContext(),
                    module.getServerOption(), module.getEstate(), module.getLanguageMode(), module.getUser());
            // Subclass fields are added only after the request already holds the shared ones.
            putArgs(request);
            return request.getHttpRequestArgs();
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return mMethodName;
        }

        @Override
        public String getMethodDescription() {
            // The method name also serves as the description, for example GetNoticeList.
            return mMethodName;
        }
    }

    /**
     * The estate's notice classes.
     */
    public static class GetNoticeClassListArg extends Arg {

        public GetNoticeClassListArg() {
            super("GetNoticeClassList");
        }

        /**
         * Sends only the shared fields.
         */
        @Override
        protected void putArgs(JsonDataRequest request) {
        }
    }

    /**
     * The notices of one class, newest first.
     */
    public static class GetNoticeListArg extends Arg {

        private final long mNoticeClassId;

        public GetNoticeListArg(long noticeClassId) {
            super("GetNoticeList");
            mNoticeClassId = noticeClassId;
        }

        @Override
        protected void putArgs(JsonDataRequest request) {
            // The class id goes under the key NoticeClassId.
            request.put("NoticeClassId", mNoticeClassId);
        }
    }

    public static class GetNoticeDetailArg extends Arg {

        private final long mNoticeId;

        public GetNoticeDetailArg(long noticeId) {
            super("GetNoticeDetail");
            mNoticeId = noticeId;
        }

        @Override
        protected void putArgs(JsonDataRequest request) {
            request.put("NoticeId", mNoticeId);
        }
    }

    /**
     * Mails a notice to the given addresses, comma separated.
     */
    public static class SendEmailForNoticeArg extends Arg {

        private final long mNoticeId;
        private final String mEmails;

        public SendEmailForNoticeArg(long noticeId, String emails) {
            super("SendEmailForNotice");
            mNoticeId = noticeId;
            mEmails = emails;
        }

        @Override
        protected void putArgs(JsonDataRequest request) {
            // put returns the request, so the two fields chain; the email string is sent as given,
            // without splitting it at the commas.
            request.put("NoticeId", mNoticeId).put("Emails", mEmails);
        }
    }
}
