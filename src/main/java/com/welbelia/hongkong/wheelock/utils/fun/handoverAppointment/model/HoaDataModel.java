/*
 * Each public method wraps one HoaServerInterface request in the same ModelSource setup and
 * returns an Observable of its bean. observable reads the context and server option from
 * HoaModule, so HoaModule.init must have run before any of these is built. The reply string
 * becomes the bean through Gson, and server error codes go to the shared pre-handler.
 */
package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.HoaModule;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HandoverAppointmentRecord;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HandoverHouseSettingBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaSelectionBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.OtherInfoBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Static factories for the handover appointment requests. Each parses the reply with Gson and
 * rejects only a null result.
 */
public class HoaDataModel {

    public static Observable<HoaSelectionBean> getSelection() {
        return observable(new HoaServerInterface.GetHandoverHouseSlotList(), HoaSelectionBean.class);
    }

    /**
     * @param date the slot's start time, as DateTime.toString gives it
     */
    public static Observable<HandoverHouseSettingBean> getHouseSetting(String date) {
        return observable(new HoaServerInterface.GetHandoverHouseSetting(date), HandoverHouseSettingBean.class);
    }

    /**
     * infoType is sent unchanged as the request's InfoType.
     */
    public static Observable<OtherInfoBean> getOtherInfo(int infoType) {
        return observable(new HoaServerInterface.GetHandoverOtherInfo(infoType), OtherInfoBean.class);
    }

    /**
     * @return the booked record as saved
     */
    public static Observable<HandoverAppointmentRecord> commitReservation(JsonObject fields) {
        // The fields are added after the base arguments, so a field with the same name as a base
        // argument replaces it.
        return observable(new HoaServerInterface.CommitHandoverHouseReservation(fields), HandoverAppointmentRecord.class);
    }

    /**
     * Generic over resultClass, so each request names its bean type once; a new Gson per reply
     * shares no state between calls.
     */
    private static <T> Observable<T> observable(HttpRequestable request, final Class<T> resultClass) {
        return new ModelSource<>(
                HoaModule.getInstance().getContext()
                , HoaModule.getInstance().getServerOption()
                , request
                , new Func1<String, T>() {
            @Override
            public T call(String s) {
                // Gson matches JSON keys to fields by exact name, which is why the beans keep the
                // server's capitalised field names.
                return new Gson().fromJson(s, resultClass);
            }
        })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }
}
