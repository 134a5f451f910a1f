/*
 * A view that receives the previously registered visitors loaded by
 * VisitorManagementListPresenter, as the whole list in one call.
 */
package com.welbelia.fun.visitorregister.visitormanagement.view.inter;

import com.welbelia.fun.visitorregister.visitormanagement.model.bean.VisitorManagementBean;
import com.welbelia.utils.mvp.BaseView;

import java.util.List;

public interface VisitorManagementListView extends BaseView {

    void showVisitorManagementListUi(List<VisitorManagementBean> list);
}
