/*
 * Gives each visitor-register page typed access to its host activity. The activity is cast to
 * AppBaseActivity for the date and time pickers, and to RegisterRecordContainerView for page
 * navigation and the toolbar. Both casts require the fragment to sit in an activity that is both;
 * any other host throws a ClassCastException on first use.
 */
package com.welbelia.fun.visitorregisterimpl.registerrecord.view.base;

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

    /**
     * The activity is looked up on every call, so this reaches the toolbar of the activity the
     * fragment is attached to at that moment.
     */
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
}
