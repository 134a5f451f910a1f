/*
 * Defines one request class per server method, all built on Arg. A subclass gives its method name
 * to the constructor and writes only its own fields in putArgs. Arg.getHttpRequestArgs builds a
 * fresh JsonDataRequest from the module singleton's context, server options, estate, language and
 * user, then lets putArgs append to it. Because this runs on every call, both module values and
 * argument fields are read at send time, not when the argument was built.
 */
package com.welbelia.fun.visitorregister.registerrecord.model;

import com.welbelia.fun.visitorregister.registerrecord.RegisterRecordModule;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.RegisterRecordBean;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.JsonDataRequest;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * The visitor register's requests. Each sends one JsonData argument: the shared fields, with the
 * logged-in user, then its own fields.
 */
public class RegisterRecordServerInterface {

    /**
     * A request whose own fields are read when it is sent, so an argument changed after it was
     * made goes out as changed.
     */
    public abstract static class Arg implements HttpRequestableV2 {

        /**
         * Server method name, also returned as the method description.
         */
        private final String mMethodName;

        protected Arg(String methodName) {
            mMethodName = methodName;
        }

        /**
         * Called once per getHttpRequestArgs, after the shared fields are already in the request.
         * An implementation that adds nothing sends only those fields.
         */
        protected abstract void putArgs(JsonDataRequest request);

        @Override
        public RequestArg[] getHttpRequestArgs() {
            RegisterRecordModule module = RegisterRecordModule.getInstance();
            // A new request each time, so a repeated send never carries fields from an earlier
            // one.
            JsonDataRequest request = new JsonDataRequest(mMethodName, module.getContext(),
                    module.getServerOption(), module.getEstate(), module.getLanguageMode(), module.getUser());
            putArgs(request);
            return request.getHttpRequestArgs();
        }

        @Override
        public String getTypeTag() {
            // None of these requests has a type tag.
            return null;
        }

        @Override
        public String getMethodName() {
            return mMethodName;
        }

        @Override
        public String getMethodDescription() {
            return mMethodName;
        }
    }

    /**
     * Saves a new record: place, visit date (yyyy-MM-dd), start and end time (HH:mm) and the
     * visitors as VisitorItemStr.
     */
    public static class UploadRegisterRecordArg extends Arg {

        /**
         * Must be set before sending, because putArgs reads it without a null check. Its visit
         * date, start time and end time must also be non-null, or formatting throws
         * NullPointerException.
         */
        private RegisterRecordBean mRegisterRecordBean;

        public UploadRegisterRecordArg() {
            super("UploadRegisterRecord");
        }

        public void setRegisterRecordArg(RegisterRecordBean registerRecordBean) {
            mRegisterRecordBean = registerRecordBean;
        }

        public RegisterRecordBean getRegisterRecordArg() {
            return mRegisterRecordBean;
        }

        @Override
        protected void putArgs(JsonDataRequest request) {
            RegisterRecordBean bean = mRegisterRecordBean;
            // Only the date part of VisitorDate and the hour and minute of the two times go out.
            // For example, a start time of 9:05:30 is sent as "09:05".
            request.put("Building", bean.getBuilding())
                    .put("FLOOR", bean.getFLOOR())
                    .put("Unit", bean.getUnit())
                    .put("VisitorDate", bean.getVisitorDate().toString("yyyy-MM-dd"))
                    .put("VisitorStartTime", bean.getVisitorStartTime().toString("HH:mm"))
                    .put("VisitorEndTime", bean.getVisitorEndTime().toString("HH:mm"))
                    .put("VisitorItemStr", bean.getVisitorItemStr());
        }
    }

    public static class GetRegisterRecordDetailsArg extends Arg {

        /**
         * Key of the record to load, sent as KeyId.
         */
        private final String mKeyId;

        public GetRegisterRecordDetailsArg(String keyId) {
            super("GetRegisterRecordDetails");
            mKeyId = keyId;
        }

        @Override
        protected void putArgs(JsonDataRequest request) {
            request.put("KeyId", mKeyId);
        }
    }

    public static class DeleteRegisterRecordArg extends Arg {

        private final String mKeyId;

        public DeleteRegisterRecordArg(String keyId) {
            super("DeleteRegisterRecord");
            mKeyId = keyId;
        }

        public String getKeyId() {
            return mKeyId;
        }

        @Override
        protected void putArgs(JsonDataRequest request) {
            request.put("KeyId", mKeyId);
        }
    }

    /**
     * The user's records, newest first.
     */
    public static class GetRegisterRecordListArg extends Arg {

        public GetRegisterRecordListArg() {
            super("GetRegisterRecordList");
        }

        /**
         * Nothing beyond the shared fields is sent.
         */
        @Override
        protected void putArgs(JsonDataRequest request) {
        }
    }

    /**
     * The visitors the user has registered before.
     */
    public static class GetVisitorManagementListArg extends Arg {

        public GetVisitorManagementListArg() {
            super("GetVisitorManagementList");
        }

        @Override
        protected void putArgs(JsonDataRequest request) {
        }
    }

    public static class GetVistorOtherInfoDetailArg extends Arg {

        private final int mId;

        public GetVistorOtherInfoDetailArg(int id) {
            super("GetVistorOtherInfoDetail");
            mId = id;
        }

        @Override
        protected void putArgs(JsonDataRequest request) {
            // Sent as a number under Id, unlike the KeyId string used by the record requests.
            request.put("Id", mId);
        }
    }
}
