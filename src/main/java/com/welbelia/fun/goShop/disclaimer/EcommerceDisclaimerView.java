package com.welbelia.fun.goShop.disclaimer;

import com.welbelia.utils.mvp.BaseView;

/**
 * A view that leads into the shop's pages, each behind its disclaimer.
 */
public interface EcommerceDisclaimerView extends BaseView {

    /**
     * What the disclaimer dialog reports.
     */
    interface ViewLister {
        void onAgree();

        void onShowFullDisclaimer();
    }

    void showServerUiAction();

    void showEcommerceHomeUiAction();

    void showFlashSaleUiAction();

    void showFullDisclaimerUiAction();

    /**
     * @param gotoPageId 1 service, 2 GoShop, 3 one shop
     */
    void showEcommerceDisclaimerUi(ViewLister viewLister, int gotoPageId);
}
