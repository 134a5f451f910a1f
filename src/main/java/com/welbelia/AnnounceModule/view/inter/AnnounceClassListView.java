/*
 * Page listing notice classes; receives the list the presenter fetched.
 */
package com.welbelia.AnnounceModule.view.inter;

import com.welbelia.AnnounceModule.model.bean.AnnounceClassBean;
import com.welbelia.utils.mvp.BaseView;

import java.util.List;

public interface AnnounceClassListView extends BaseView {

    void showAnnounceClassListUi(List<AnnounceClassBean> list);
}
