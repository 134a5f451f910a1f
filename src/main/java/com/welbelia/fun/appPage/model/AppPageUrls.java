/*
 * Builds app-link strings for given module pages by appending a module segment and a page segment
 * to the App scheme and authority builder in AppPageStarterPresenter. That presenter routes on the
 * first path segment, so links made here reach the module named in MODULE. Each nested class names
 * one page.
 */
package com.welbelia.fun.appPage.model;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

/**
 * The app links of module pages: App://com.welbelia.local/<module>/<page>.
 */
public class AppPageUrls {

    private static String newAppLocalInstance(String module, String page) {
        return new AppPageStarterPresenter().getAppUriBuilder().appendPath(module).appendPath(page)
                .build().toString();
    }

    public static class GoShopEcommerce {
        private static final String MODULE = AppPageStarterPresenter.MODULE_GO_SHOP_ECOMMERCE;

        public static class EcHome {
            public static String newAppLocalInstance() {
                return AppPageUrls.newAppLocalInstance(MODULE, "ecHome");
            }
        }

        public static class EcFlashSale {
            public static String newAppLocalInstance() {
                return AppPageUrls.newAppLocalInstance(MODULE, "ecFlashSale");
            }
        }

        public static class EcOrderCenterList {
            public static String newAppLocalInstance() {
                return AppPageUrls.newAppLocalInstance(MODULE, "ecOrderCenterList");
            }
        }

        public static class EcMyVoucherList {
            public static String newAppLocalInstance() {
                return AppPageUrls.newAppLocalInstance(MODULE, "ecMyVoucherList");
            }
        }
    }

    public static class ClubBooking {
        private static final String MODULE = AppPageStarterPresenter.MODULE_CLUB_BOOKING;

        public static class CbRecordList {
            public static String newAppLocalInstance() {
                return AppPageUrls.newAppLocalInstance(MODULE, "cbRecordList");
            }
        }
    }
}
