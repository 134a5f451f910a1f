/*
 * Loads the estate's system settings for a SettingInfoDetailView. updateSettingInfoDetail shows
 * the loading state and sends GetSystemSetting with the context, server option and estate from
 * SettingInfoModule, plus the current language. It parses the reply into a SettingInfoBean. The
 * bean stays in the presenter: the view is only told that settings arrived and reads them through
 * getSettingInfoBean. The subscription is kept so detachView can cancel it.
 */
package com.welbelia.basic.fun.settinginfo.presenter;

import com.welbelia.basic.fun.settinginfo.SettingInfoModule;
import com.welbelia.basic.fun.settinginfo.model.bean.SettingInfoBean;
import com.welbelia.basic.fun.settinginfo.view.inter.SettingInfoDetailView;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.JsonDataRequest;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Fetches the estate's system settings (GetSystemSetting) and keeps the last ones received.
 */
public class SettingInfoDetailPresenter extends BasePresenter<SettingInfoDetailView> {

    private final String mSettingKey;
    private SettingInfoBean mSettingInfoBean;
    private Subscription mSubscription;

    /**
     * @param settingKey the caller's name for the settings it wants; every caller asks for all ("")
     */
    public SettingInfoDetailPresenter(String settingKey) {
        mSettingKey = settingKey;
    }

    public void updateSettingInfoDetail() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingSettingInfoDetailUi();
        SettingInfoModule module = SettingInfoModule.getInstance();
        // SettingInfoModule.init must have run first. Otherwise the request is given a null
        // context, server option and estate.
        mSubscription = new JsonDataRequest("GetSystemSetting", module.getContext(), module.getServerOption(),
                module.getEstate(), MMKVHelper.getCurrentLanguage(), null)
                .observable(SettingInfoBean.class)
                .subscribe(new Action1<SettingInfoBean>() {
                    @Override
                    public void call(SettingInfoBean bean) {
                        // Stored before the attached check, so a reply that arrives after detach
                        // still updates what getSettingInfoBean returns.
                        mSettingInfoBean = bean;
                        if (isViewAttached()) {
                            getView().showSettingInfoDetailUi();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A NoSuchElementException is treated as no data: it shows the empty state
                        // and no message.
                        if (t instanceof NoSuchElementException) {
                            getView().showEmptySettingInfoDetailUi();
                            return;
                        }
                        // The fail state is shown before the common handler runs, so it appears
                        // even when that handler deals with the error. A failure leaves the last
                        // bean received in place.
                        getView().showFailSettingInfoDetailUi();
                        if (ModelSourceExceptionUtils.dealCommonException(t, getView())) {
                            return;
                        }
                        if (t instanceof ErrorCodeException) {
                            showInfo(((ErrorCodeException) t).getRequestStatus().getStateMsg());
                            return;
                        }
                        t.printStackTrace();
                    }
                });
    }

    /**
     * @return the settings last received; null before the first answer
     */
    public SettingInfoBean getSettingInfoBean() {
        return mSettingInfoBean;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
