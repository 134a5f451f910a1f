/*
 * Static routes to pages of the app's modules, grouped by module in nested classes. Most
 * routerNavigation methods take the top activity from CaBaseActivity and start their page from it,
 * or do nothing when there is no activity. PersonalInfo and NicknameLoginSettings reuse
 * MyProfile's route, and AppGuidancePage does nothing. CICCoinAppPage opens nothing; it only
 * checks whether a link belongs to the CICCoinModule module.
 */
package com.welbelia.fun.appPage.router;

import android.app.Activity;
import android.net.Uri;

import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.MerchantModule.oldMerchant.MerchantActivityV2;
import com.welbelia.basic.fun.contactUs.view.base.ContactUsActivity;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.personalCenter.view.base.PersonalCenterActivity;
import com.welbelia.basic.fun.qrScanner.view.page.QrCodeResultActivity;
import com.welbelia.basic.fun.settings.view.base.SettingsActivity;
import com.welbelia.fun.ecard.impl.ECardActivity;
import com.welbelia.fun.takeout.TakeoutOrderMgtActivity;

import java.util.List;

/**
 * Routes to pages of the app's modules. A route opens its page from the screen the user sees;
 * with no screen yet, or no such page in this app, navigation does nothing.
 */
public class RouterManger {

    /**
     * The activity the user currently sees, as CaBaseActivity tracks it. It is null when no
     * activity is tracked, which is why every route checks it first.
     */
    private static Activity from() {
        return CaBaseActivity.getTopActivity();
    }

    public static class HongkongCommon {

        public static class AppHomePage {
            public static void routerNavigation() {
                // Without this check the start call would get a null activity when the app has no
                // screen in front.
                if (from() != null) {
                    MainActivity.start(from());
                }
            }
        }

        /**
         * This app has no guidance page.
         */
        public static class AppGuidancePage {
            public static void routerNavigation() {
            }
        }

        public static class AppLoginPage {
            public static void routerNavigation() {
                if (from() != null) {
                    LoginActivity.start(from());
                }
            }
        }

        public static class AppSettingsPage {
            public static void routerNavigation() {
                if (from() != null) {
                    SettingsActivity.start(from());
                }
            }
        }

        /**
         * Profile, personal information and nickname settings are all on the personal centre's
         * home.
         */
        public static class MyProfile {
            public static void routerNavigation() {
                if (from() != null) {
                    PersonalCenterActivity.startPersonalCenterHome(from());
                }
            }
        }

        public static class PersonalInfo {
            public static void routerNavigation() {
                // Delegates completely, so it gets MyProfile's null check and opens the personal
                // centre's home.
                MyProfile.routerNavigation();
            }
        }

        public static class NicknameLoginSettings {
            public static void routerNavigation() {
                // Delegates in the same way as PersonalInfo.
                MyProfile.routerNavigation();
            }
        }

        public static class ResetPassword {
            public static void routerNavigation() {
                if (from() != null) {
                    PersonalCenterActivity.startResetPassword(from());
                }
            }
        }

        public static class ContactUsPage {
            public static void routerNavigation() {
                if (from() != null) {
                    ContactUsActivity.start(from());
                }
            }
        }

        public static class QrScanner {
            public static void routerNavigation() {
                if (from() != null) {
                    QrCodeResultActivity.startQrScanner(from());
                }
            }
        }

        public static class EResidentCard {
            public static void routerNavigation() {
                if (from() != null) {
                    ECardActivity.startECardDetailPage(from());
                }
            }
        }
    }

    /**
     * Routes into the merchant module. It follows the same pattern as the others: look up the top
     * activity, check it, then start the page.
     */
    public static class MerchantModuleAppPage {

        public static class Merchant {
            public static void routerNavigation() {
                if (from() != null) {
                    MerchantActivityV2.startMerchantListPage(from());
                }
            }
        }
    }

    /**
     * Routes into the takeout module, starting its order-management page from the top activity.
     */
    public static class TakeoutModuleAppPage {

        public static class OrderMgt {
            public static void routerNavigation() {
                if (from() != null) {
                    TakeoutOrderMgtActivity.start(from());
                }
            }
        }
    }

    public static class CICCoinAppPage {

        public static final String MODULE_NAME = "CICCoinModule";

        /**
         * Every page of the CICCoinModule module.
         */
        public static boolean isCICCoinModulePage(Uri uri) {
            List<String> segments = uri.getPathSegments();
            // The isEmpty test comes first so that a link with no path returns false instead of
            // calling get(0) on an empty list. The comparison is case-sensitive, so
            // "ciccoinmodule" returns false.
            return !segments.isEmpty() && MODULE_NAME.equals(segments.get(0));
        }
    }
}
