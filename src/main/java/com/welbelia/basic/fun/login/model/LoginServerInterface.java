/*
 * Builds the body of the login request. Login puts everything in one JsonData argument: a JSON
 * object holding Version, then the base arguments from setBaseArguments, then Account and
 * Password, sent as a string. The base arguments are read from the app's settings each time the
 * arguments are built. A request therefore carries the server secret, estate, device and language
 * that are current at that moment.
 */
package com.welbelia.basic.fun.login.model;

import com.welbelia.basic.HkUtilsModule;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.JsonObject;

/**
 * The login request. It sends its body as one JsonData argument holding Version, the shared base
 * arguments and then its own fields.
 */
public class LoginServerInterface {

    /**
     * Called after Version and before a request's own fields. A later field with the same key
     * would replace the value set here.
     */
    static void setBaseArguments(JsonObject jsonObject) {
        jsonObject.addProperty("MasterSecret", HkUtilsModule.getInstance().getBgServerOption().getMasterSecret());
        jsonObject.addProperty("AppEstateId", AppConfiguration.getInstance().getCurrentSelectedEstate().getAppEstateId());
        jsonObject.addProperty("DeviceInfo", SysRes.getDeviceInfo(BaseAppConfiguration.getContext()));
        jsonObject.addProperty("ClientType", 2);
        jsonObject.addProperty("Language", SysRes.chooseContentAccordingToLanguageMode(
                AppConfiguration.getInstance().getLanguageMode(), 3, 2, 1));
    }

    /**
     * Logs in with account and password; the reply is the user, token included.
     */
    public static class Login implements HttpRequestableV2 {

        private final String Account;
        private final String Password;

        public Login(String account, String password) {
            this.Account = account;
            this.Password = password;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Version", "1.0.0");
            setBaseArguments(jsonObject);
            jsonObject.addProperty("Account", Account);
            jsonObject.addProperty("Password", Password);
            // A new object is built on each call, so each set of arguments is independent and
            // carries the current base values.
            return new RequestArg[]{new RequestArg("JsonData", jsonObject.toString())};
        }

        @Override
        public String getTypeTag() {
            return "";
        }

        @Override
        public String getMethodName() {
            return "Login";
        }

        @Override
        public String getMethodDescription() {
            return "";
        }
    }
}
