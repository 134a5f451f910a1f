package com.welbelia.clubhousebookingmodule.clubhousebooking.presenter;

import com.welbelia.clubhousebookingmodule.clubhousebooking.view.inter.ClubHouseFacilityListView;
import com.welbelia.utils.mvp.BasePresenter;

/**
 * The presenter of the facility list.
 */
public class ClubHouseFacilityPresenter extends BasePresenter<ClubHouseFacilityListView> {
}
