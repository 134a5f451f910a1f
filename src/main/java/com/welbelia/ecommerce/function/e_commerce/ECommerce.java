/*
 * A process-wide singleton holding the e-commerce module's context, configuration, personal-centre
 * object and container app, plus the call that opens the module's pages. init must run before
 * getConfiguration returns anything but null, and the container app is set separately through
 * setEcommerceContainerApp. EcConfiguration gets its estate, keys, servers, language and release
 * flag from newWanxiaInstance. Its payment switches and the cash-on-delivery and cheque config are
 * set one by one afterwards. A switch that is never set stays false, and the COD/cheque config
 * stays null.
 */
package com.welbelia.ecommerce.function.e_commerce;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.ecommerce.pub.view.inter.EcommerceContainerApp;
import com.welbelia.fun.goShop.ecPersonalCenter.EcPersonalCenter;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The GoShop e-commerce module: its configuration and container, and the way into its pages.
 */
public class ECommerce {

    /**
     * Created once when the class loads; getInstance always returns this same object.
     */
    private static final ECommerce sInstance = new ECommerce();

    private Context mContext;
    private EcConfiguration mConfiguration;
    private EcPersonalCenter mEcPersonalCenter;
    private EcommerceContainerApp mEcommerceContainerApp;

    public static ECommerce getInstance() {
        return sInstance;
    }

    /**
     * Calling again overwrites the earlier values. The context is kept in the static singleton, so
     * it stays referenced for as long as the process runs. Returns this so calls can be chained.
     */
    public ECommerce init(Context context, EcConfiguration configuration, EcPersonalCenter ecPersonalCenter) {
        mContext = context;
        mConfiguration = configuration;
        mEcPersonalCenter = ecPersonalCenter;
        return this;
    }

    public void setEcommerceContainerApp(EcommerceContainerApp ecommerceContainerApp) {
        mEcommerceContainerApp = ecommerceContainerApp;
    }

    /**
     * Static shortcut that reads through the singleton; it returns null until init has run.
     */
    public static EcConfiguration getConfiguration() {
        return sInstance.mConfiguration;
    }

    /**
     * Opens the module's page the app link names.
     */
    public void openGoShopModule(Activity activity, Uri uri) {
        // EcommerceActivity.start calls uri.toString, so uri must not be null. No instance state
        // is used here.
        EcommerceActivity.start(activity, uri);
    }

    /**
     * Cash on delivery and cheque payment.
     */
    public static class CodChequeConfig {

        /**
         * Both flags are final and set only in the constructor.
         */
        private final boolean mCodEnable;
        private final boolean mChequeEnable;

        public CodChequeConfig(boolean codEnable, boolean chequeEnable) {
            mCodEnable = codEnable;
            mChequeEnable = chequeEnable;
        }
    }

    /**
     * The shop's estate, servers, language and payment switches.
     */
    public static class EcConfiguration {

        private EstateBean mEstate;
        private String mAppKey;
        private String mMerchantUrl;
        private String mMerchantInterface;
        private ServerOption mBgServerOption;
        private Locale mLanguageMode;
        private boolean mIsRelease;
        private String mPayPalClientId;
        private boolean mIsOwnerSide;
        private boolean mAlipayGlobalEnable;
        private CodChequeConfig mCodChequeConfig;
        private boolean mWXHKPayEnable;
        private boolean mFusionWalletPayEnableSooPay;
        private boolean mSicPayEnable;
        private boolean mFusionWalletPayEnable;
        private boolean mPayPalVisaMastercardEnable;
        private boolean mVisaMastercardPalEnable;

        /**
         * Sets nine fields only. Every payment switch keeps its default of false, and
         * mCodChequeConfig stays null, until its setter is called.
         */
        public static EcConfiguration newWanxiaInstance(EstateBean estate, String appKey, String merchantUrl,
                                                        String merchantInterface, ServerOption bgServerOption,
                                                        Locale languageMode, boolean isRelease,
                                                        String payPalClientId, boolean isOwnerSide) {
            EcConfiguration configuration = new EcConfiguration();
            configuration.mEstate = estate;
            configuration.mAppKey = appKey;
            configuration.mMerchantUrl = merchantUrl;
            configuration.mMerchantInterface = merchantInterface;
            configuration.mBgServerOption = bgServerOption;
            configuration.mLanguageMode = languageMode;
            configuration.mIsRelease = isRelease;
            configuration.mPayPalClientId = payPalClientId;
            configuration.mIsOwnerSide = isOwnerSide;
            return configuration;
        }

        /**
         * The estate is the only factory-set field with a setter, so it can be replaced after the
         * configuration is built.
         */
        public void setEstate(EstateBean estate) {
            mEstate = estate;
        }

        public void setAlipayGlobalEnable(boolean enable) {
            mAlipayGlobalEnable = enable;
        }

        public void setCodChequeConfig(CodChequeConfig codChequeConfig) {
            mCodChequeConfig = codChequeConfig;
        }

        public void setWXHKPayEnable(boolean enable) {
            mWXHKPayEnable = enable;
        }

        public void setmFusionWalletPayEnableSooPay(boolean enable) {
            mFusionWalletPayEnableSooPay = enable;
        }

        public void setSicPayEnable(boolean enable) {
            mSicPayEnable = enable;
        }

        public void setmFusionWalletPayEnable(boolean enable) {
            mFusionWalletPayEnable = enable;
        }

        public void setmPayPalVisaMastercardEnable(boolean enable) {
            mPayPalVisaMastercardEnable = enable;
        }

        public void setmVisaMastercardPalEnable(boolean enable) {
            mVisaMastercardPalEnable = enable;
        }
    }
}
