package com.welbelia.fun.visitorregisterimpl.registerrecord.view.base;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordContainerView;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordTitleBarView;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * A page of the visitor register. Its host (an AppBaseActivity that is the container view) does
 * the pickers, the login and the answers to refused identities for it.
 */
public abstract class RegisterRecordBaseFragment extends CaBaseViewFragment {

    private AppBaseActivity getHostActivity() {
        return (AppBaseActivity) getActivity();
    }

    public RegisterRecordContainerView getContainerView() {
        return (RegisterRecordContainerView) getActivity();
    }

    public RegisterRecordTitleBarView getToolBarManager() {
        return getContainerView().getRegisterRecordToolBarView();
    }

    public Observable<DateTime> showDatePickerUiAction(DateTime defaultTime, DateTime minimumDateTime, DateTime maximumDateTime) {
        return getHostActivity().showDatePickerUiAction(defaultTime, minimumDateTime, maximumDateTime);
    }

    public Observable<DateTime> showTimePickerUiAction(DateTime defaultTime, DateTime minimumDateTime, DateTime maximumDateTime) {
        return getHostActivity().showTimePickerUiAction(defaultTime, minimumDateTime, maximumDateTime);
    }

    public void showInfo(int resId) {
        showInfo(getString(resId));
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        return getHostActivity().getUser_2();
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return getHostActivity().showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        getHostActivity().showUserNoExistUiAction();
    }

    @Override
    public void showIdentityInvalidationUiAction(String msg) {
        getHostActivity().showIdentityInvalidationUiAction(msg);
    }

    @Override
    public void showKickOutUiAction(String msg) {
        getHostActivity().showKickOutUiAction(msg);
    }

    @Override
    public void showPermissionRejectUiAction(String msg) {
        getHostActivity().showPermissionRejectUiAction(msg);
    }
}
