/*
 * Builds the request that fetches the app's update information as an RxJava Observable of
 * ApkUpdateInfo.
 */
package com.welbelia.util.apkdownload.model;

import android.content.Context;

import com.welbelia.Module.HkProject.serverRequestUtils.ServerOptionConstants;
import com.welbelia.util.apkdownload.model.bean.ApkUpdateInfo;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.JsonDataRequest;

import java.util.Locale;

import rx.Observable;

/**
 * Where the app's update information comes from.
 */
public class DefaultVersionObservable {

    /**
     * The latest version of the app, from the GoShop background server (GetAppVersionInfo).
     */
    public static Observable<ApkUpdateInfo> getUpdateInfoObservable4GoShopBg(Context context, String appId,
                                                                            Locale languageMode, boolean isRelease) {
        // The request goes over HTTPS to the GoShop background server, release or not according to
        // isRelease, carrying the merchant estate stored through MMKVHelper and the language;
        // AppId is the only parameter added here, and the reply is parsed into ApkUpdateInfo.
        return new JsonDataRequest("GetAppVersionInfo", context,
                ServerOptionConstants.GoShopBackground.newServerOptionHttpsInstance(isRelease),
                MMKVHelper.getAppMerchantEstate(), languageMode, null)
                .put("AppId", appId)
                .observable(ApkUpdateInfo.class);
    }
}
