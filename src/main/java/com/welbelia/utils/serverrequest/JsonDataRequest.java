package com.welbelia.utils.serverrequest;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.resource.SysRes;

import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

/**
 * A request sending one "JsonData" argument: the fields every request carries (Version,
 * MasterSecret, AppMerchantId, AppEstateId, DeviceInfo, ClientType 2, Language 3/2/1 and, when a
 * user is given, UserId and UserToken), then the request's own fields.
 */
public class JsonDataRequest implements HttpRequestableV2 {

    private final Context mContext;
    private final ServerOption mServerOption;
    private final String mMethodName;
    private final JsonObject mJson = new JsonObject();

    public JsonDataRequest(String methodName, Context context, ServerOption serverOption,
                           AppMerchantEstateInterface estate, Locale languageMode, UserInterface user) {
        mContext = context;
        mServerOption = serverOption;
        mMethodName = methodName;
        mJson.addProperty("Version", "1.0.0");
        mJson.addProperty("MasterSecret", serverOption.getMasterSecret());
        mJson.addProperty("AppMerchantId", estate.getAppMerchantId());
        mJson.addProperty("AppEstateId", estate.getAppEstateId());
        mJson.addProperty("DeviceInfo", SysRes.getDeviceInfo(context));
        mJson.addProperty("ClientType", 2);
        mJson.addProperty("Language", SysRes.chooseContentAccordingToLanguageMode(languageMode, 3, 2, 1));
        if (user != null) {
            mJson.addProperty("UserId", user.getUserId());
            mJson.addProperty("UserToken", user.getUserToken());
        }
    }

    public JsonDataRequest put(String name, String value) {
        mJson.addProperty(name, value);
        return this;
    }

    public JsonDataRequest put(String name, Number value) {
        mJson.addProperty(name, value);
        return this;
    }

    public JsonDataRequest put(String name, JsonElement value) {
        mJson.add(name, value);
        return this;
    }

    /**
     * The request sent to the server option it was made with, the reply's payload parsed by Gson
     * into the class; a null payload counts as invalid data.
     */
    public <T> Observable<T> observable(final Class<T> resultClass) {
        return new ModelSource<T>(mContext, mServerOption, this, new Func1<String, T>() {
            @Override
            public T call(String jsonStr) {
                return new Gson().fromJson(jsonStr, resultClass);
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2).Observable();
    }

    @Override
    public String getMethodDescription() {
        return mMethodName;
    }

    @Override
    public RequestArg[] getHttpRequestArgs() {
        return new RequestArg[]{new RequestArg("JsonData", mJson.toString())};
    }

    @Override
    public String getTypeTag() {
        return null;
    }

    @Override
    public String getMethodName() {
        return mMethodName;
    }
}
