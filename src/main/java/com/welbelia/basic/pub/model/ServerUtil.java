package com.welbelia.basic.pub.model;

import com.google.gson.Gson;
import com.welbelia.Module.HkProject.serverRequestUtils.ServerOptionConstants;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.ServerOption;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The app's servers and its default estate.
 */
public class ServerUtil {

    public static final String PAY_PAL_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";

    private static final String WEBSERVICE_URL_BG = "https://theparkside-api.example/ParksideService.svc";
    private static final String REMOTE_INTERFACE_BG = "IParksideService";

    /**
     * Hands the background server and the estate to the modules that read them from MMKV.
     */
    public static void initServerRequest() {
        MMKVHelper.initObjs4BgServerOption(getBgServerOption());
        MMKVHelper.initObjs4AppMerchantEstate(getDefaultSelectedEstate());
    }

    public static ServerOption getBgServerOption() {
        return new ServerOption(WEBSERVICE_URL_BG, REMOTE_INTERFACE_BG, "YOUR_SERVICE_KEY");
    }

    /**
     * The merchant server (the older HK services).
     */
    public static ServerOption getMerchantServerOption() {
        return new ServerOption("https://merchant-ssl.example/MerchantService.svc", "IMerchantService", "YOUR_SERVICE_KEY");
    }

    /**
     * The GoShop background server of this release build.
     */
    public static ServerOption getGoShopServerOption() {
        return ServerOptionConstants.GoShopBackground.newServerOptionHttpsInstance(true);
    }

    /**
     * The estate shipped with the app, from assets/default_estate.json.
     */
    public static EstateBean getDefaultSelectedEstate() {
        try (Reader reader = new InputStreamReader(
                BaseAppConfiguration.getContext().getAssets().open("default_estate.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, EstateBean.class);
        } catch (IOException e) {
            throw new IllegalStateException("default estate missing", e);
        }
    }
}
