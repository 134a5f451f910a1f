/*
 * A view that a presenter hands the user's loaded visitor records to, as one whole list per call.
 */
package com.welbelia.fun.visitorregister.registerrecord.view.inter;

import com.welbelia.fun.visitorregister.registerrecord.model.bean.RegisterRecordBean;
import com.welbelia.utils.mvp.BaseView;

import java.util.List;

public interface RegisterRecordListView extends BaseView {

    void showRegisterRecordListUi(List<RegisterRecordBean> list);
}
