/*
 * Callbacks a page-link presenter drives: showing the loaded link, or the empty, failed or loading
 * state instead.
 */
package com.welbelia.basic.fun.webUrl.view.inter;

import com.welbelia.basic.fun.webUrl.bean.WebUrlBean;
import com.welbelia.utils.mvp.BaseView;

public interface WebUrlFwView extends BaseView {

    void showWebUrlDetailUi(WebUrlBean webUrlBean);

    void showEmptyWebUrlDetailUi();

    void showFailWebUrlDetailUi();

    void showLoadingWebUrlDetailUi();
}
