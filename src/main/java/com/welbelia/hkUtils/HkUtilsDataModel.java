package com.welbelia.hkUtils;

import com.welbelia.hkUtils.easyLife.model.bean.EasyLifeUrlBean;
import com.welbelia.hkUtils.setting.model.bean.DisclaimerBean;
import com.welbelia.utils.serverrequest.JsonDataRequest;

import rx.Observable;

/**
 * The hkUtils module's requests, sent to its background server with its estate and language and
 * the logged-in user, if any.
 */
public class HkUtilsDataModel {

    /**
     * @param functionId the function whose link is asked for
     */
    public static Observable<EasyLifeUrlBean> getEasyLifeUrlObservable(long functionId) {
        return newRequest("GetEasyLifeUrl").put("FunctionId", functionId).observable(EasyLifeUrlBean.class);
    }

    public static Observable<DisclaimerBean> getDisclaimerObservable() {
        return newRequest("GetDisclaimer").observable(DisclaimerBean.class);
    }

    private static JsonDataRequest newRequest(String methodName) {
        HkUtilsModule module = HkUtilsModule.getInstance();
        return new JsonDataRequest(methodName, module.getContext(), module.getBgServerOption(),
                module.getEstate(), module.getLanguageMode(), module.getUserHKOrNull());
    }
}
