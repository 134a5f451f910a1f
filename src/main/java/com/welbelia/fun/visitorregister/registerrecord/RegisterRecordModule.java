/*
 * Holds the visitor register's process-wide settings in one instance, created on first use. init
 * stores the context, server option and estate, and the set methods store the form switches; each
 * returns the instance, so the app can chain them. The getters hand these values to the module's
 * pages. Until init runs, getContext, getServerOption and getEstate return null, and every form
 * switch starts as false.
 */
package com.welbelia.fun.visitorregister.registerrecord;

import android.content.Context;

import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * Module: 来访登记. Keeps the server, the estate and the form settings the app gives it; the
 * language and the logged-in user are read from MMKVHelper on each request.
 */
public class RegisterRecordModule {

    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static RegisterRecordModule sInstance;

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;
    private boolean mSubmitCertificateInformation;
    private boolean mShowLicensePlate;
    private boolean mShowArrivalPlace;
    private boolean mShowColleagueNum;

    /**
     * synchronized, so two threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized RegisterRecordModule getInstance() {
        if (sInstance == null) {
            sInstance = new RegisterRecordModule();
        }
        return sInstance;
    }

    /**
     * Calling init again replaces the context, server option and estate, and leaves the form
     * switches as they were set.
     */
    public RegisterRecordModule init(Context context, ServerOption serverOption, EstateBean estate, boolean isDebug) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getServerOption() {
        return mServerOption;
    }

    /**
     * The stored EstateBean is returned as AppMerchantEstateInterface, which compiles only because
     * EstateBean is of that type.
     */
    public AppMerchantEstateInterface getEstate() {
        return mEstate;
    }

    public Locale getLanguageMode() {
        return MMKVHelper.getCurrentLanguage();
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public UserBean getUser() {
        return MMKVHelper.getUserBean(UserBean.class);
    }

    /**
     * Whether each visitor's ID type and number are asked for and shown.
     */
    public boolean isSubmitCertificateInformation() {
        // False until setSubmitCertificateInformation(true) is called.
        return mSubmitCertificateInformation;
    }

    public RegisterRecordModule setSubmitCertificateInformation(boolean submitCertificateInformation) {
        mSubmitCertificateInformation = submitCertificateInformation;
        return this;
    }

    public boolean isShowLicensePlate() {
        // False until setShowLicensePlate(true) is called.
        return mShowLicensePlate;
    }

    public RegisterRecordModule setShowLicensePlate(boolean showLicensePlate) {
        mShowLicensePlate = showLicensePlate;
        return this;
    }

    public RegisterRecordModule setShowArrivalPlace(boolean showArrivalPlace) {
        mShowArrivalPlace = showArrivalPlace;
        return this;
    }

    public RegisterRecordModule setShowColleagueNum(boolean showColleagueNum) {
        mShowColleagueNum = showColleagueNum;
        return this;
    }
}
