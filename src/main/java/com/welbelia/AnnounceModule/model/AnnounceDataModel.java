/*
 * Builds an Rx Observable for each notice request by pairing a request argument from
 * AnnounceServerInterface with the Gson type its reply parses into. All four public methods go
 * through the private helper, so error-code pre-handling, logging and mode settings are the same
 * for every request. The helper reads the context and server from the AnnounceMvpModule singleton
 * when the Observable is built, so the module's init must run before any of these methods is
 * called.
 */
package com.welbelia.AnnounceModule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelia.AnnounceModule.AnnounceMvpModule;
import com.welbelia.AnnounceModule.model.bean.AnnounceBean;
import com.welbelia.AnnounceModule.model.bean.AnnounceClassBean;
import com.welbelia.AnnounceModule.model.bean.ResultBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Static factories for the notices' requests, over ModelSource. A null payload (the server found
 * nothing) ends in NoSuchElementException.
 */
public class AnnounceDataModel {

    public static Observable<List<AnnounceClassBean>> GetNoticeClassListObservable() {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds AnnounceClassBean objects instead of untyped maps.
        return observable(new AnnounceServerInterface.GetNoticeClassListArg(),
                new TypeToken<List<AnnounceClassBean>>() {
                }.getType());
    }

    public static Observable<List<AnnounceBean>> GetNoticeListObservable(long noticeClassId) {
        return observable(new AnnounceServerInterface.GetNoticeListArg(noticeClassId),
                new TypeToken<List<AnnounceBean>>() {
                }.getType());
    }

    public static Observable<AnnounceBean> GetNoticeDetailObservable(long noticeId) {
        // A plain class is enough here because the reply is a single object, not a generic list.
        return observable(new AnnounceServerInterface.GetNoticeDetailArg(noticeId), AnnounceBean.class);
    }

    public static Observable<ResultBean> SendEmailForNoticeObservable(AnnounceServerInterface.SendEmailForNoticeArg arg) {
        return observable(arg, ResultBean.class);
    }

    /**
     * T is not checked against type; each public method pairs them by hand, so the two must match.
     */
    private static <T> Observable<T> observable(HttpRequestable request, final Type type) {
        AnnounceMvpModule module = AnnounceMvpModule.getInstance();
        return new ModelSource<>(module.getContext(), module.getServerOption(), request,
                new Func1<String, T>() {
                    @Override
                    public T call(String s) {
                        // A new Gson is made for each reply, and the bean field names are the JSON
                        // names, so no naming policy is set.
                        return new Gson().fromJson(s, type);
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }
}
