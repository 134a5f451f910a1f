package com.welbelia.basic.fun.locationSelection.building.presenter;

import com.welbelia.basic.fun.locationSelection.building.model.bean.BuildingBean;
import com.welbelia.basic.fun.locationSelection.building.view.inter.BuildingListView;
import com.welbelia.basic.fun.locationSelection.floor.presenter.FloorListPresenter;
import com.welbelia.basic.fun.locationSelection.model.LocationSelectionDataModel;
import com.welbelia.basic.fun.locationSelection.unit.presenter.UnitListPresenter;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads the buildings and keeps the chosen one. Choosing a building loads its floors through the
 * floor presenter, choosing a floor loads its units through the unit presenter; all three report
 * to the same view.
 */
public class BuildingListPresenter extends BasePresenter<BuildingListView> {

    private final UnitListPresenter mUnitListPresenter = new UnitListPresenter();
    private final FloorListPresenter mFloorListPresenter = new FloorListPresenter(mUnitListPresenter);
    private List<BuildingBean> mBuildingBeanList = new ArrayList<>();
    private BuildingBean mSelectedBuildingBean;
    private boolean mNetworkEveryTime;
    private Subscription mSubscription;

    @Override
    public void attachView(BuildingListView view) {
        super.attachView(view);
        mFloorListPresenter.attachView(view);
        mUnitListPresenter.attachView(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        mFloorListPresenter.detachView(retainInstance);
        mUnitListPresenter.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * @param networkEveryTime true: every update asks the server; false: a list already loaded
     *                         is shown again
     */
    public void setNetworkEveryTime(boolean networkEveryTime) {
        mNetworkEveryTime = networkEveryTime;
    }

    /**
     * @param showLoadingUi whether the view shows its loading state first
     */
    public void updateBuildingList(boolean showLoadingUi) {
        if (!isViewAttached()) {
            return;
        }
        if (showLoadingUi) {
            getView().showLoadingBuildingListUi();
        }
        if (!mNetworkEveryTime && !mBuildingBeanList.isEmpty()) {
            getView().showBuildingListUi();
            return;
        }
        mSubscription = LocationSelectionDataModel.GetBuildingList()
                .subscribe(new Action1<List<BuildingBean>>() {
                    @Override
                    public void call(List<BuildingBean> list) {
                        mBuildingBeanList = list;
                        mSelectedBuildingBean = null;
                        mFloorListPresenter.clear();
                        if (!isViewAttached()) {
                            return;
                        }
                        if (list.isEmpty()) {
                            getView().showEmptyBuildingListUi();
                        } else {
                            getView().showBuildingListUi();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showFailBuildingListUi();
                        showError(getView(), t);
                    }
                });
    }

    public List<BuildingBean> getBuildingBeanList() {
        return mBuildingBeanList;
    }

    /** Chooses the building at index (list order) and loads its floors. */
    public void selectBuilding(int index) {
        mSelectedBuildingBean = mBuildingBeanList.get(index);
        if (isViewAttached()) {
            getView().showSelectedBuildingUiAction(mSelectedBuildingBean);
        }
        mFloorListPresenter.updateFloorList(mSelectedBuildingBean.getBuilding());
    }

    /** The chosen building, or null. */
    public BuildingBean getSelectedBuildingBean() {
        return mSelectedBuildingBean;
    }

    public FloorListPresenter getFloorListPresenter() {
        return mFloorListPresenter;
    }

    public UnitListPresenter getUnitListPresenter() {
        return mUnitListPresenter;
    }

    /**
     * Tells the view about a failed list request as ModelSourceExceptionUtils.showError does. An
     * invalid (null) reply shows nothing.
     */
    public static void showError(BuildingListView view, Throwable t) {
        if (!(t instanceof NoSuchElementException)) {
            ModelSourceExceptionUtils.showError(view, t);
        }
    }
}
