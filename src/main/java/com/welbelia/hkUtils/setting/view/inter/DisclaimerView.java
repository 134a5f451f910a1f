/*
 * Shows the disclaimer title and content that DisclaimerPresenter fetches.
 */
package com.welbelia.hkUtils.setting.view.inter;

import com.welbelia.utils.mvp.BaseView;

public interface DisclaimerView extends BaseView {

    void showDisclaimerUi(String title, String content);
}
