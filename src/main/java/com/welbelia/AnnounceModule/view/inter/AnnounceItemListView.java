/*
 * Page listing one class's notices, as the server returned them.
 */
package com.welbelia.AnnounceModule.view.inter;

import com.welbelia.AnnounceModule.model.bean.AnnounceBean;
import com.welbelia.utils.mvp.BaseView;

import java.util.List;

public interface AnnounceItemListView extends BaseView {

    void showAnnounceItemListUi(List<AnnounceBean> list);
}
