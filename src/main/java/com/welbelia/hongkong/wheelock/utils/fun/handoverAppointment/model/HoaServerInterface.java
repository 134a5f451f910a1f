package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.HoaModule;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.RequestArg;

import java.util.Map;

/**
 * Requests of the handover appointment module. Each sends one JsonData argument holding Version,
 * the shared base arguments and then its own fields.
 */
public class HoaServerInterface {

    /** The stored user's identity, read from the user JSON. */
    private static class UserIdentity {
        String UserId;
        String UserToken;
    }

    private static void setBaseArguments(JsonObject jsonObject) {
        HoaModule module = HoaModule.getInstance();
        jsonObject.addProperty("MasterSecret", module.getServerOption().getMasterSecret());
        jsonObject.addProperty("AppMerchantId", module.getEstate().getAppMerchantId());
        jsonObject.addProperty("AppEstateId", module.getEstate().getAppEstateId());
        jsonObject.addProperty("DeviceInfo", module.getDeviceInfo());
        jsonObject.addProperty("ClientType", 2);
        jsonObject.addProperty("Language", SysRes.chooseContentAccordingToLanguageMode(module.getLanguageMode(), 3, 2, 1));
        UserIdentity user = MMKVHelper.getUserBean(UserIdentity.class);
        if (user != null) {
            jsonObject.addProperty("UserToken", user.UserToken);
            jsonObject.addProperty("UserId", user.UserId);
        }
    }

    /**
     * The base of every request here: subclasses name the method and add their fields.
     */
    private abstract static class HoaRequest implements HttpRequestableV2 {

        abstract void putFields(JsonObject jsonObject);

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Version", "1.0.0");
            setBaseArguments(jsonObject);
            putFields(jsonObject);
            return new RequestArg[]{new RequestArg("JsonData", jsonObject.toString())};
        }

        @Override
        public String getTypeTag() {
            return "";
        }

        @Override
        public String getMethodDescription() {
            return "";
        }
    }

    /**
     * The owner's house, the open slots and the owner's booking.
     */
    public static class GetHandoverHouseSlotList extends HoaRequest {

        @Override
        void putFields(JsonObject jsonObject) {
        }

        @Override
        public String getMethodName() {
            return "GetHandoverHouseSlotList";
        }
    }

    /**
     * The house's handover setting for the slot starting at the given time.
     */
    public static class GetHandoverHouseSetting extends HoaRequest {

        private final String mDate;

        public GetHandoverHouseSetting(String date) {
            mDate = date;
        }

        @Override
        void putFields(JsonObject jsonObject) {
            jsonObject.addProperty("Date", mDate);
        }

        @Override
        public String getMethodName() {
            return "GetHandoverHouseSetting";
        }
    }

    /**
     * A notice text: 5 authorising another person, 6 free parking, 7 shuttle bus.
     */
    public static class GetHandoverOtherInfo extends HoaRequest {

        private final int mInfoType;

        public GetHandoverOtherInfo(int infoType) {
            mInfoType = infoType;
        }

        @Override
        void putFields(JsonObject jsonObject) {
            jsonObject.addProperty("InfoType", mInfoType);
        }

        @Override
        public String getMethodName() {
            return "GetHandoverOtherInfo";
        }
    }

    /**
     * Books the slot with the owner's information, or changes the owner's booking.
     */
    public static class CommitHandoverHouseReservation extends HoaRequest {

        private final JsonObject mFields;

        /**
         * @param fields the booking's fields, by their JSON names
         */
        public CommitHandoverHouseReservation(JsonObject fields) {
            mFields = fields;
        }

        @Override
        void putFields(JsonObject jsonObject) {
            for (Map.Entry<String, JsonElement> field : mFields.entrySet()) {
                jsonObject.add(field.getKey(), field.getValue());
            }
        }

        @Override
        public String getMethodName() {
            return "CommitHandoverHouseReservation";
        }
    }
}
