/*
 * Holds the floor list of one building and the chosen floor, and passes a floor choice down to the
 * unit presenter it was built with. updateFloorList clears floors and units, remembers the
 * building, cancels any request still running and subscribes to a new one; the reply replaces the
 * list and tells the view whether it is empty. selectFloor stores the pick and asks for units with
 * the remembered building, so updateFloorList must have run before a floor is chosen.
 */
package com.welbelia.basic.fun.locationSelection.floor.presenter;

import com.welbelia.basic.fun.locationSelection.building.presenter.BuildingListPresenter;
import com.welbelia.basic.fun.locationSelection.building.view.inter.BuildingListView;
import com.welbelia.basic.fun.locationSelection.floor.model.bean.FloorBean;
import com.welbelia.basic.fun.locationSelection.model.LocationSelectionDataModel;
import com.welbelia.basic.fun.locationSelection.unit.presenter.UnitListPresenter;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The floors of the chosen building and the chosen floor; owned by BuildingListPresenter.
 */
public class FloorListPresenter extends BasePresenter<BuildingListView> {

    private final UnitListPresenter mUnitListPresenter;
    private List<FloorBean> mFloorBeanList = new ArrayList<>();
    private FloorBean mSelectedFloorBean;
    /**
     * Kept from updateFloorList because FloorBean carries no building code; selectFloor sends it
     * with the floor code to the unit request.
     */
    private String mBuilding;
    private Subscription mSubscription;

    public FloorListPresenter(UnitListPresenter unitListPresenter) {
        mUnitListPresenter = unitListPresenter;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /** Forgets the floors and the choice (the building changed). */
    public void clear() {
        // Clearing the floors also clears the units, since those units belong to the floor just
        // forgotten.
        mFloorBeanList = new ArrayList<>();
        mSelectedFloorBean = null;
        mUnitListPresenter.clear();
    }

    /** Loads the floors of a building. */
    public void updateFloorList(String building) {
        // Cleared before the attach check, so even with no view the old floors and units are gone
        // and a later selectFloor finds an empty list.
        clear();
        mBuilding = building;
        if (!isViewAttached()) {
            return;
        }
        // Cancels the previous building's request so a slow reply cannot overwrite the floors of
        // the building just chosen.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = LocationSelectionDataModel.GetFloorList(building)
                .subscribe(new Action1<List<FloorBean>>() {
                    @Override
                    public void call(List<FloorBean> list) {
                        // The list is stored before the attach check, so getFloorBeanList reflects
                        // the reply even when no view is there to show it.
                        mFloorBeanList = list;
                        if (!isViewAttached()) {
                            return;
                        }
                        if (list.isEmpty()) {
                            getView().showEmptyFloorListUi();
                        } else {
                            getView().showFloorListUi();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showFailFloorListUi();
                        // Uses the building presenter's rule: a NoSuchElementException shows only
                        // the failed state, while any other error also goes to
                        // ModelSourceExceptionUtils.
                        BuildingListPresenter.showError(getView(), t);
                    }
                });
    }

    public List<FloorBean> getFloorBeanList() {
        return mFloorBeanList;
    }

    /**
     * Chooses the floor at index (list order) and loads its units. A pick made on the spinner
     * while the list is being reloaded (cleared) is ignored; the reloaded list brings its own pick.
     */
    public void selectFloor(int index) {
        // Example: while the list is cleared to size 0 during a reload, selectFloor(0) returns at
        // once and nothing is chosen. Precondition: index is not negative.
        if (index >= mFloorBeanList.size()) {
            return;
        }
        mSelectedFloorBean = mFloorBeanList.get(index);
        if (isViewAttached()) {
            getView().showSelectedFloorUiAction(mSelectedFloorBean);
        }
        // Starts the unit request for the remembered building and this floor's code; the unit
        // presenter clears its own list first.
        mUnitListPresenter.updateUnitList(mBuilding, mSelectedFloorBean.getFloor());
    }

    /** The chosen floor, or null. */
    public FloorBean getSelectedFloorBean() {
        return mSelectedFloorBean;
    }
}
