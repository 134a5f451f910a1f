/*
 * Builds the request arguments for the building, floor and unit list calls. Each request class
 * adds its own fields on top of a shared set of base arguments, and the whole object is sent as a
 * single JsonData argument string. The base arguments are read from stored settings each time the
 * arguments are built, not when the request object is created, so they follow the current server,
 * estate, language and logged-in user.
 */
package com.welbelia.basic.fun.locationSelection.model;

import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.JsonObject;

/**
 * The building, floor and unit list requests. Each sends one JsonData argument: Version, the
 * shared base arguments, then its own fields.
 */
public class LocationSelectionServerInterface {

    private static void setBaseArguments(JsonObject json) {
        json.addProperty("Version", "1.0.0");
        json.addProperty("MasterSecret", MMKVHelper.getBgServerOption().getMasterSecret());
        json.addProperty("AppMerchantId", MMKVHelper.getAppMerchantEstate().getAppMerchantId());
        json.addProperty("AppEstateId", MMKVHelper.getAppMerchantEstate().getAppEstateId());
        json.addProperty("DeviceInfo", SysRes.getDeviceInfo(BaseAppConfiguration.getContext()));
        json.addProperty("ClientType", 2);
        // Language is one of three codes that SysRes picks from the current language mode.
        json.addProperty("Language", SysRes.chooseContentAccordingToLanguageMode(MMKVHelper.getCurrentLanguage(), 3, 2, 1));
        // The stored user, read as plain JSON: its token and id go along when someone is logged in.
        JsonObject user = MMKVHelper.getUserBean(JsonObject.class);
        if (user != null) {
            // When the stored user lacks one of these keys, get returns null and add stores a JSON
            // null under that key.
            json.add("UserToken", user.get("UserToken"));
            json.add("UserId", user.get("UserId"));
        }
    }

    /**
     * getHttpRequestArgs fixes the order: base arguments first, then the subclass fields, so a
     * subclass field with a base argument's name would replace it.
     */
    private abstract static class LocationRequest implements HttpRequestableV2 {

        abstract void addFields(JsonObject json);

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject json = new JsonObject();
            setBaseArguments(json);
            addFields(json);
            // Example: new GetFloorList("A") sends JsonData as one string holding Version, the
            // base keys and Building set to "A".
            return new RequestArg[]{new RequestArg("JsonData", json.toString())};
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return getMethodName();
        }
    }

    /** The buildings of the estate. */
    public static class GetBuildingList extends LocationRequest {

        /**
         * The estate is already named by the base arguments, so the building list adds no fields.
         */
        @Override
        void addFields(JsonObject json) {
        }

        @Override
        public String getMethodName() {
            return "GetBuildingList";
        }
    }

    /** The floors of one building. */
    public static class GetFloorList extends LocationRequest {

        /**
         * The building code that BuildingListPresenter.selectBuilding takes from
         * BuildingBean.getBuilding and passes through FloorListPresenter.
         */
        private final String Building;

        public GetFloorList(String building) {
            Building = building;
        }

        @Override
        void addFields(JsonObject json) {
            json.addProperty("Building", Building);
        }

        @Override
        public String getMethodName() {
            return "GetFloorList";
        }
    }

    /** The units of one floor. */
    public static class GetUnitList extends LocationRequest {

        private final String Building;
        private final String Floor;

        /**
         * Both codes come from the current picks: FloorListPresenter passes its remembered
         * building code and the chosen FloorBean's floor code through UnitListPresenter.
         */
        public GetUnitList(String building, String floor) {
            Building = building;
            Floor = floor;
        }

        @Override
        void addFields(JsonObject json) {
            json.addProperty("Building", Building);
            json.addProperty("Floor", Floor);
        }

        @Override
        public String getMethodName() {
            return "GetUnitList";
        }
    }
}
