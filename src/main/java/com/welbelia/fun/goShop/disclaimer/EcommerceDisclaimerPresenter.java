package com.welbelia.fun.goShop.disclaimer;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbelia.utils.mvp.BasePresenter;

/**
 * Leads into a shop page: the first time, the page's disclaimer is shown and must be agreed to;
 * once agreed (remembered on the device, per page), the page opens directly.
 */
public class EcommerceDisclaimerPresenter extends BasePresenter<EcommerceDisclaimerView> {

    private static final int PAGE_SERVICE = 1;
    private static final int PAGE_GO_SHOP = 2;
    private static final int PAGE_ONE_SHOP = 3;

    public void enterServerWithDisclaimer() {
        enterWithDisclaimer(PAGE_SERVICE);
    }

    public void enterEcommerceHomeWithDisclaimer() {
        enterWithDisclaimer(PAGE_GO_SHOP);
    }

    public void enterFlashSaleWithDisclaimer() {
        enterWithDisclaimer(PAGE_ONE_SHOP);
    }

    private void enterWithDisclaimer(final int pageId) {
        if (!isViewAttached()) {
            return;
        }
        final SharedPreferences prefs = getView().getContext()
                .getSharedPreferences("ec_disclaimer", Context.MODE_PRIVATE);
        final String key = "Agreed" + pageId;
        if (prefs.getBoolean(key, false)) {
            openPage(pageId);
            return;
        }
        getView().showEcommerceDisclaimerUi(new EcommerceDisclaimerView.ViewLister() {
            @Override
            public void onAgree() {
                prefs.edit().putBoolean(key, true).apply();
                openPage(pageId);
            }

            @Override
            public void onShowFullDisclaimer() {
                if (isViewAttached()) {
                    getView().showFullDisclaimerUiAction();
                }
            }
        }, pageId);
    }

    private void openPage(int pageId) {
        if (!isViewAttached()) {
            return;
        }
        switch (pageId) {
            case PAGE_SERVICE:
                getView().showServerUiAction();
                break;
            case PAGE_GO_SHOP:
                getView().showEcommerceHomeUiAction();
                break;
            case PAGE_ONE_SHOP:
                getView().showFlashSaleUiAction();
                break;
        }
    }
}
