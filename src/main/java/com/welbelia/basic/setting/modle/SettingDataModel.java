/*
 * Builds an Rx Observable that calls GetSettingInfo on the background server from HkUtilsModule
 * and parses the reply into a SettingInfo with Gson. GetSettingInfo reads the selected estate and
 * the language from AppConfiguration when its arguments are built, so AppConfiguration must have
 * been created first.
 */
package com.welbelia.basic.setting.modle;

import android.content.Context;

import com.welbelia.basic.HkUtilsModule;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.setting.modle.bean.SettingInfo;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * The estate's settings from the app's background server.
 */
public class SettingDataModel {

    public static Observable<SettingInfo> getSettingInfo(Context context) {
        return new ModelSource<>(
                context,
                HkUtilsModule.getInstance().getBgServerOption(),
                new GetSettingInfo(),
                new Func1<String, SettingInfo>() {
                    @Override
                    public SettingInfo call(String s) {
                        // The reply string is mapped onto SettingInfo by field name; a reply Gson
                        // cannot parse throws from this Func1.
                        return new Gson().fromJson(s, SettingInfo.class);
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(4)
                .Observable();
    }

    /**
     * Asks for the selected estate's settings; one JsonData argument with Version and the shared
     * base arguments.
     */
    public static class GetSettingInfo implements HttpRequestableV2 {

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Version", "1.0.0");
            // MasterSecret comes from the same server option the request is sent to.
            jsonObject.addProperty("MasterSecret", HkUtilsModule.getInstance().getBgServerOption().getMasterSecret());
            // getInstance returns null until AppConfiguration is created, and this line then
            // throws a NullPointerException.
            jsonObject.addProperty("AppEstateId", AppConfiguration.getInstance().getCurrentSelectedEstate().getAppEstateId());
            jsonObject.addProperty("DeviceInfo", SysRes.getDeviceInfo(BaseAppConfiguration.getContext()));
            jsonObject.addProperty("ClientType", 2);
            // The values follow the chooser's English, Traditional, Simplified order, so English
            // sends 3, Traditional Chinese 2 and Simplified Chinese 1.
            jsonObject.addProperty("Language", SysRes.chooseContentAccordingToLanguageMode(
                    AppConfiguration.getInstance().getLanguageMode(), 3, 2, 1));
            // All the fields travel as one JSON string in a single argument named JsonData.
            return new RequestArg[]{new RequestArg("JsonData", jsonObject.toString())};
        }

        @Override
        public String getTypeTag() {
            return "";
        }

        @Override
        public String getMethodName() {
            // Names the server operation this request calls.
            return "GetSettingInfo";
        }

        @Override
        public String getMethodDescription() {
            return "";
        }
    }
}
