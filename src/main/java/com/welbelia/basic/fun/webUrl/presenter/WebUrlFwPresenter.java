package com.welbelia.basic.fun.webUrl.presenter;

import com.welbelia.basic.fun.webUrl.view.inter.WebUrlFwView;
import com.welbelia.utils.mvp.BasePresenter;

/**
 * The presenter of one kind of page link.
 */
public class WebUrlFwPresenter extends BasePresenter<WebUrlFwView> {

    private final int mUrlType;

    /**
     * @param urlType the kind of link this presenter is for
     */
    public WebUrlFwPresenter(int urlType) {
        mUrlType = urlType;
    }
}
