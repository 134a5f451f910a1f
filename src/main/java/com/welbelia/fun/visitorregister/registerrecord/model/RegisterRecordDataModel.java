/*
 * Turns each visitor-register request into an Observable of parsed beans. Every public factory
 * builds or takes an Arg and passes it, with a target type, to observable. That method wraps the
 * Arg in a ModelSource, using the module singleton's context and server options, and parses the
 * reply text with one shared Gson. The type given must match the Observable's element type,
 * because Gson.fromJson(String, Type) returns it without a checked cast.
 */
package com.welbelia.fun.visitorregister.registerrecord.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welbelia.fun.visitorregister.registerrecord.RegisterRecordModule;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.RegisterRecordBean;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.ResultBean;
import com.welbelia.fun.visitorregister.visitormanagement.model.bean.VisitorManagementBean;
import com.welbelia.fun.visitorregister.vistorotherinfo.model.bean.VistorOtherInfoBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;

import org.joda.time.DateTime;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Static factories for the visitor register's requests, over ModelSource. A null payload (the
 * server found nothing) ends in NoSuchElementException.
 */
public class RegisterRecordDataModel {

    /**
     * Dates come as ISO text, e.g. 2024-05-01T18:00:00.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new JsonDeserializer<DateTime>() {
                @Override
                public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    // Joda parses the text as ISO 8601 through its string converter. Text Joda
                    // cannot parse throws IllegalArgumentException out of fromJson, inside the
                    // ModelSource parse step.
                    return new DateTime(json.getAsString());
                }
            })
            .create();

    /**
     * The caller's arg goes out as it stands when it is sent, so its bean must be set before then.
     */
    public static Observable<ResultBean> UploadRegisterRecordObservable(RegisterRecordServerInterface.UploadRegisterRecordArg arg) {
        return observable(arg, ResultBean.class);
    }

    public static Observable<RegisterRecordBean> GetRegisterRecordDetailsObservable(String keyId) {
        return observable(new RegisterRecordServerInterface.GetRegisterRecordDetailsArg(keyId), RegisterRecordBean.class);
    }

    public static Observable<ResultBean> DeleteRegisterRecordObservable(RegisterRecordServerInterface.DeleteRegisterRecordArg arg) {
        return observable(arg, ResultBean.class);
    }

    /**
     * The anonymous TypeToken subclass keeps List<RegisterRecordBean> at runtime, which a class
     * literal cannot do because of erasure. Gson needs it to build each element as a bean.
     */
    public static Observable<List<RegisterRecordBean>> GetRegisterRecordListObservable() {
        return observable(new RegisterRecordServerInterface.GetRegisterRecordListArg(),
                new TypeToken<List<RegisterRecordBean>>() {
                }.getType());
    }

    public static Observable<List<VisitorManagementBean>> GetVisitorManagementListObservable() {
        return observable(new RegisterRecordServerInterface.GetVisitorManagementListArg(),
                new TypeToken<List<VisitorManagementBean>>() {
                }.getType());
    }

    public static Observable<VistorOtherInfoBean> GetVistorOtherInfoDetailObservable(int id) {
        return observable(new RegisterRecordServerInterface.GetVistorOtherInfoDetailArg(id), VistorOtherInfoBean.class);
    }

    /**
     * Each call builds a fresh ModelSource and reads the module singleton now, so the module must
     * be set up before any factory is called. The Func1 captures type, so the one Gson instance
     * serves every bean type.
     */
    private static <T> Observable<T> observable(HttpRequestable request, final Type type) {
        RegisterRecordModule module = RegisterRecordModule.getInstance();
        return new ModelSource<>(module.getContext(), module.getServerOption(), request,
                new Func1<String, T>() {
                    @Override
                    public T call(String s) {
                        return GSON.fromJson(s, type);
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }
}
