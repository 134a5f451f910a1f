/*
 * Turns the three location requests into observables of typed lists. Each public method pairs a
 * request object with a Gson TypeToken for its element type and hands both to the shared list
 * builder. The builder wraps them in a ModelSource against the stored background server option,
 * parses the JSON reply with Gson into the list type, and rejects a reply that parses to null.
 */
package com.welbelia.basic.fun.locationSelection.model;

import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.basic.fun.locationSelection.building.model.bean.BuildingBean;
import com.welbelia.basic.fun.locationSelection.floor.model.bean.FloorBean;
import com.welbelia.basic.fun.locationSelection.unit.model.bean.UnitBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import rx.Observable;
import rx.functions.Func1;

/**
 * The building, floor and unit lists from the background server; a null reply is invalid.
 */
public class LocationSelectionDataModel {

    public static Observable<List<BuildingBean>> GetBuildingList() {
        // The anonymous TypeToken subclass keeps List<BuildingBean> at runtime; with a raw List
        // type Gson would build maps instead of beans.
        return list(new LocationSelectionServerInterface.GetBuildingList(),
                new TypeToken<List<BuildingBean>>() {
                }.getType());
    }

    public static Observable<List<FloorBean>> GetFloorList(String building) {
        return list(new LocationSelectionServerInterface.GetFloorList(building),
                new TypeToken<List<FloorBean>>() {
                }.getType());
    }

    public static Observable<List<UnitBean>> GetUnitList(String building, String floor) {
        return list(new LocationSelectionServerInterface.GetUnitList(building, floor),
                new TypeToken<List<UnitBean>>() {
                }.getType());
    }

    /**
     * The Type is passed in because T is erased here and Gson needs the full generic type to build
     * the beans.
     */
    private static <T> Observable<List<T>> list(HttpRequestable request, final Type type) {
        // Context and server option are read on each call, so every request goes to whichever
        // background server is stored at that moment.
        return new ModelSource<List<T>>(BaseAppConfiguration.getContext(), MMKVHelper.getBgServerOption(), request,
                new Func1<String, List<T>>() {
                    @Override
                    public List<T> call(String jsonStr) {
                        // A reply whose JSON is null comes back as null here and is then rejected
                        // by the validity check.
                        return new Gson().fromJson(jsonStr, type);
                    }
                })
                .setIsDataValidFun(new Func1<List<T>, Boolean>() {
                    @Override
                    public Boolean call(List<T> list) {
                        // Only null is invalid: an empty array passes and reaches the presenters
                        // as a valid empty list, which they show as the empty state.
                        return list != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }
}
