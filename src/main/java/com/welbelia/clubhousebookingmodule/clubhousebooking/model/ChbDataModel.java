package com.welbelia.clubhousebookingmodule.clubhousebooking.model;

import com.google.gson.JsonArray;
import com.welbelia.clubhousebookingmodule.clubhousebooking.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.RecordListItem;
import com.welbelia.utils.serverrequest.JsonDataRequest;

import java.util.List;

import rx.Observable;

/**
 * Static factories for the clubhouse's requests. A null payload (the server found nothing) ends
 * in NoSuchElementException.
 */
public class ChbDataModel {

    /**
     * The facilities that can be booked, without their sessions.
     */
    public static Observable<ChbFacilityBean[]> getFacilityListObservable() {
        return request("GetFacilityList").observable(ChbFacilityBean[].class);
    }

    /**
     * One facility with the sessions still free to book.
     */
    public static Observable<ChbFacilityBean> getFacilityDetailObservable(String facilityId) {
        return request("GetFacilityDetail").put("FacilityId", facilityId).observable(ChbFacilityBean.class);
    }

    /**
     * Books the sessions of the facility for the logged-in user, paid with club points.
     */
    public static Observable<RecordListItem[]> bookFacilityObservable(long facilityId, List<String> sessionIds) {
        JsonArray ids = new JsonArray();
        for (String id : sessionIds) {
            ids.add(id);
        }
        return request("BookFacility").put("FacilityId", facilityId).put("ReserveFacilityIds", ids)
                .observable(RecordListItem[].class);
    }

    /**
     * The logged-in user's bookings, newest first.
     */
    public static Observable<RecordListItem[]> getRecordListObservable() {
        return request("GetBookingRecordList").observable(RecordListItem[].class);
    }

    private static JsonDataRequest request(String methodName) {
        ClubHouseMvpModule module = ClubHouseMvpModule.getInstance();
        return new JsonDataRequest(methodName, module.getContext(), module.getServerOption(), module.getEstate(),
                module.getLanguageMode(), module.getUser());
    }
}
