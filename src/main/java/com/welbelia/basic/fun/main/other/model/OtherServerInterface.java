/*
 * Defines the two request descriptors that OtherDataModel sends. Each one names a server method
 * and returns a single "JsonData" argument holding a JSON object. The shared fields are written by
 * two helpers: MasterSecret, merchant and estate ids, device info, client type 2 and language id.
 * The helpers differ only in which server option supplies the secret. User id and token are read
 * from the UserBean stored in MMKV, and fallback values are used when none is stored. All values
 * are read from OtherModule when getHttpRequestArgs runs, not when the descriptor is constructed.
 */
package com.welbelia.basic.fun.main.other.model;

import com.welbelia.basic.fun.main.other.OtherModule;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

public class OtherServerInterface {

    /**
     * Passes the candidates 3, 2 and 1 to SysRes, which picks one according to the locale. The
     * result is sent as the "Language" field.
     */
    private static Integer getLanguageId(Locale languageMode) {
        return SysRes.chooseContentAccordingToLanguageMode(languageMode, 3, 2, 1);
    }

    private static boolean isOwnerSide() {
        return OtherModule.getInstance().isOwnerSide();
    }

    private static String getMasterSecret() {
        return OtherModule.getInstance().getBgServerOption().getMasterSecret();
    }

    private static Integer getLanguageId() {
        return getLanguageId(OtherModule.getInstance().getLanguageMode());
    }


    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(OtherModule.getInstance().getContext());
    }


    private static String getAppEstateId() {
        return OtherModule.getInstance().getEstate().getAppEstateId();
    }

    private static String getAppMerchantId() {
        return OtherModule.getInstance().getEstate().getAppMerchantId();
    }



    /**
     * Writes the common fields using the secret of the background server option. GetWebUrl uses
     * this helper, and it goes to that same server.
     */
    private static void setBaseArguments(JsonObject json) {
        json.addProperty("MasterSecret", getMasterSecret());
        json.addProperty("AppMerchantId", getAppMerchantId());
        json.addProperty("AppEstateId", getAppEstateId());
        json.addProperty("DeviceInfo", getDeviceInfoStr());
        json.addProperty("ClientType", 2);
        json.addProperty("Language", getLanguageId());
    }//setBaseArguments


    private static String getGoShopMasterSecret() {
        return OtherModule.getInstance().getGoShopBackgroundServerOption().getMasterSecret();
    }

    /**
     * Same fields as setBaseArguments, but MasterSecret comes from the GoShop background option.
     * GetMarketingSet uses this helper because OtherDataModel sends that request to the GoShop
     * server.
     */
    private static void setGoShopBaseArguments(JsonObject json) {
        json.addProperty("MasterSecret", getGoShopMasterSecret());
        json.addProperty("AppMerchantId", getAppMerchantId());
        json.addProperty("AppEstateId", getAppEstateId());
        json.addProperty("DeviceInfo", getDeviceInfoStr());
        json.addProperty("ClientType", 2);
        json.addProperty("Language", getLanguageId());
    }//setGoShopBaseArguments


    /**
     * 获取内容地址
     */
    public static class GetWebUrl implements HttpRequestableV2 {

        //参数
        int UrlType;




        /**
         * The url type is kept as given and sent unchanged as the "UrlType" field.
         */
        public GetWebUrl(int urlType) {
            UrlType = urlType;
        }

        @Override
        public String getMethodDescription() {
            // Logs the request's method path before returning a description made of the method
            // name followed by escaped text.
            L.showMethodPathInLogCat4Req(this);
            return "GetWebUrl\u7de8\u8f2f\u6216\u66f4\u6539";
        }


        @Override
        public RequestArg[] getHttpRequestArgs() {
            // A custom serializer for String: serializing the placeholder "" produces this whole
            // JSON object, and the input string itself is ignored. Fields are added in this order:
            // Version, the base arguments, the user fields, UrlType, then HSCNoticeId fixed at 0.
            JsonSerializer<String> jsonSerializer = new JsonSerializer<String>(){

                @Override
                public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject json = new JsonObject();
                    json.addProperty("Version", "1.0.0");
                    setBaseArguments(json);
                    UserBean userBean =MMKVHelper.getUserBean(UserBean.class);
                    if (userBean!=null)
                    {
                        json.addProperty("UserToken", userBean.getUserToken());
                        json.addProperty("UserId", userBean.getUserId());
                    }else {
                        // With no stored user, both UserToken and UserId are sent as the number 0.
                        // GetMarketingSet sends an empty string token in the same case.
                        json.addProperty("UserToken", 0);
                        json.addProperty("UserId", 0);
                    }
                    json.addProperty("UrlType", UrlType);
                    json.addProperty("HSCNoticeId", 0);
                    return json;
                }
            };
            // serializeNulls keeps properties whose value is null, such as a null token, instead
            // of dropping them. disableHtmlEscaping leaves characters like < > & = unescaped in
            // the output.
            String jsonStr = new GsonBuilder()
                    .registerTypeAdapter(String.class, jsonSerializer)
                    .serializeNulls().disableHtmlEscaping().create().toJson("");
            return new RequestArg[]{new RequestArg("JsonData", jsonStr)};
        }

        @Override
        public String getMethodName() {
            return "GetWebUrl";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }


    public static class GetMarketingSet implements HttpRequestableV2 {


        public GetMarketingSet() {
        }

        @Override
        public String getMethodDescription() {
            L.showMethodPathInLogCat4Req(this);
            return "GetMarketingSet\u7de8\u8f2f\u6216\u66f4\u6539";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Unlike GetWebUrl, this builds the JsonObject directly and sends its toString output,
            // with no custom adapter.
            JsonObject json = new JsonObject();
            json.addProperty("Version","1.0.0");
            setGoShopBaseArguments(json);
            UserBean userBean =MMKVHelper.getUserBean(UserBean.class);
            if (userBean!=null)
            {
                json.addProperty("UserId", userBean.getUserId());
                json.addProperty("UserToken", userBean.getUserToken());
            }else {
                json.addProperty("UserId", 0);
                json.addProperty("UserToken", "");
            }
            return new RequestArg[]{new RequestArg("JsonData",
                    json.toString())};
        }

        @Override
        public String getMethodName() {
            return "GetMarketingSet";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

}
