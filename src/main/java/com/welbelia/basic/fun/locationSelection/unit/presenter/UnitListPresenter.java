package com.welbelia.basic.fun.locationSelection.unit.presenter;

import com.welbelia.basic.fun.locationSelection.building.presenter.BuildingListPresenter;
import com.welbelia.basic.fun.locationSelection.building.view.inter.BuildingListView;
import com.welbelia.basic.fun.locationSelection.model.LocationSelectionDataModel;
import com.welbelia.basic.fun.locationSelection.unit.model.bean.UnitBean;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The units of the chosen floor and the chosen unit; owned by BuildingListPresenter.
 */
public class UnitListPresenter extends BasePresenter<BuildingListView> {

    private List<UnitBean> mUnitBeanList = new ArrayList<>();
    private UnitBean mSelectedUnitBean;
    private Subscription mSubscription;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /** Forgets the units and the choice (the floor changed). */
    public void clear() {
        mUnitBeanList = new ArrayList<>();
        mSelectedUnitBean = null;
    }

    /** Loads the units of a floor. */
    public void updateUnitList(String building, String floor) {
        clear();
        if (!isViewAttached()) {
            return;
        }
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = LocationSelectionDataModel.GetUnitList(building, floor)
                .subscribe(new Action1<List<UnitBean>>() {
                    @Override
                    public void call(List<UnitBean> list) {
                        mUnitBeanList = list;
                        if (!isViewAttached()) {
                            return;
                        }
                        if (list.isEmpty()) {
                            getView().showEmptyUnitListUi();
                        } else {
                            getView().showUnitListUi();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showFailUnitListUi();
                        BuildingListPresenter.showError(getView(), t);
                    }
                });
    }

    public List<UnitBean> getUnitBeanList() {
        return mUnitBeanList;
    }

    /**
     * Chooses the unit at index (list order). A pick made on the spinner while the list is being
     * reloaded (cleared) is ignored; the reloaded list brings its own pick.
     */
    public void selectUnit(int index) {
        if (index >= mUnitBeanList.size()) {
            return;
        }
        mSelectedUnitBean = mUnitBeanList.get(index);
        if (isViewAttached()) {
            getView().showSelectedUnitUiAction(mSelectedUnitBean);
        }
    }

    /** The chosen unit, or null. */
    public UnitBean getSelectedUnitBean() {
        return mSelectedUnitBean;
    }
}
