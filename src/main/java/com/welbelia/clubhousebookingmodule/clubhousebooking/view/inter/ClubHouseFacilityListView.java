package com.welbelia.clubhousebookingmodule.clubhousebooking.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * The view of the facility list.
 */
public interface ClubHouseFacilityListView extends BaseView {
}
