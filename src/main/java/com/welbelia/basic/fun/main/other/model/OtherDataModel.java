/*
 * Builds RxJava observables for two server calls: GetWebUrl and GetMarketingSet. Each one wraps a
 * request object from OtherServerInterface in a ModelSource, together with a Gson parser that
 * turns the raw response string into a result bean, a check that rejects a null bean, and the
 * shared error-code pre-handler. Both also turn on logging and use mode 2. The context, server
 * options and locale all come from the OtherModule singleton, so the observables depend on the
 * state that module holds when they are built.
 */
package com.welbelia.basic.fun.main.other.model;

import android.content.Context;

import com.welbelia.basic.fun.main.other.OtherModule;
import com.welbelia.basic.fun.main.other.model.bean.GetMarketingSetResultBean;
import com.welbelia.basic.fun.main.other.model.bean.GetWebUrlResultBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;

import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

public class OtherDataModel {
    private static final String TAG = OtherDataModel.class.getSimpleName();




    /**
     * Sends to the background server option from getServerOption. GetMarketingSetObservable below
     * uses the GoShop background option instead, which matches the secret that GetMarketingSet
     * writes into its request.
     */
    public static Observable<GetWebUrlResultBean> GetWebUrlObservable(int urlType) {
        return new ModelSource<GetWebUrlResultBean>(getContext(), getServerOption(),
                new OtherServerInterface.GetWebUrl(urlType),
                new Func1<String, GetWebUrlResultBean>() {
                    @Override
                    public GetWebUrlResultBean call(String jsonStr) {
                        Gson gson = new Gson();
                        // A new Gson is created for each response. Fields are filled by matching
                        // JSON names to the bean's field names.
                        return gson.fromJson(jsonStr, GetWebUrlResultBean.class);

                    }
                }).setIsDataValidFun(new Func1<GetWebUrlResultBean, Boolean>() {
                    @Override
                    public Boolean call(GetWebUrlResultBean resultBean) {
                        // Gson returns null for empty input, so an empty response body is marked
                        // invalid here instead of reaching subscribers as a null bean.
                        return resultBean != null;
                    }
                }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2).Observable();
    }


    public static Observable<GetMarketingSetResultBean> GetMarketingSetObservable() {
        return new ModelSource<GetMarketingSetResultBean>(getContext(), OtherModule.getInstance().getGoShopBackgroundServerOption(),
                new OtherServerInterface.GetMarketingSet(),
                new Func1<String, GetMarketingSetResultBean>() {
                    @Override
                    public GetMarketingSetResultBean call(String jsonStr) {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonStr, GetMarketingSetResultBean.class);

                    }
                }).setIsDataValidFun(new Func1<GetMarketingSetResultBean, Boolean>() {
            @Override
            public Boolean call(GetMarketingSetResultBean resultBean) {
                return resultBean != null;
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2).Observable();
    }


    /**
     * These static accessors read OtherModule on every call, so a change to the module's context
     * or options is picked up by the next observable built.
     */
    protected static Context getContext() {
        return OtherModule.getInstance().getContext();
    }

    protected static ServerOption getServerOption() {
        return OtherModule.getInstance().getBgServerOption();
    }

    protected static Locale getLanguageMode() {
        return OtherModule.getInstance().getLanguageMode();
    }//getLanguageMode



}
