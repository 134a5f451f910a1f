/*
 * Receives the list states of the building, floor and unit pickers from the three presenters that
 * share this view. Each level has filled, empty and failed states, and only buildings have a
 * loading state. The list methods carry no data, so the view reads the current list from the
 * owning presenter's getter when called.
 */
package com.welbelia.basic.fun.locationSelection.building.view.inter;

import com.welbelia.basic.fun.locationSelection.building.model.bean.BuildingBean;
import com.welbelia.basic.fun.locationSelection.floor.model.bean.FloorBean;
import com.welbelia.basic.fun.locationSelection.unit.model.bean.UnitBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * The building, floor and unit pickers: the lists are read from the presenters when shown.
 */
public interface BuildingListView extends BaseView {

    void showLoadingBuildingListUi();

    void showBuildingListUi();

    void showEmptyBuildingListUi();

    void showFailBuildingListUi();

    void showFloorListUi();

    void showEmptyFloorListUi();

    void showFailFloorListUi();

    void showUnitListUi();

    void showEmptyUnitListUi();

    void showFailUnitListUi();

    /**
     * Called once the pick is stored in the presenter and before the next level's list is
     * requested.
     */
    void showSelectedBuildingUiAction(BuildingBean buildingBean);

    void showSelectedFloorUiAction(FloorBean floorBean);

    void showSelectedUnitUiAction(UnitBean unitBean);
}
