/*
 * Gives each handover page shared wiring. A presenter is created once in onCreate, attached to the
 * page in onViewCreated and detached in onDestroyView. The title bar is taken from the hosting
 * activity, and a loading dialog and a toast serve BaseView. Because the presenter outlives the
 * view, a page rebuilt from the back stack reattaches the same presenter. getContainerView and
 * getHoaUser both cast the activity, so a host that is not a HoaContainerView and a HoaUserView
 * fails with ClassCastException.
 */
package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaUserInterface;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter.HoaUserView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

import rx.Observable;

/**
 * Base of the handover pages. The presenter is made in onCreate and is attached to the page from
 * onViewCreated to onDestroyView. The hosting activity is a HoaContainerView and a HoaUserView.
 */
public abstract class HoaBaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment implements BaseView {

    protected P presenter;
    protected HoaTitleBarView mToolBarManager;
    private ProgressDialog mLoadingDialog;

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolBarManager = getContainerView().getHoaTitleBarView();
        // The cast is unchecked, so a subclass that does not implement V only fails later, when
        // the presenter uses the view.
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached before the dialog is dismissed, so later presenter callbacks find no view.
        presenter.detachView(false);
        dismissLoadingDialog();
    }

    public HoaContainerView getContainerView() {
        return (HoaContainerView) getActivity();
    }

    /**
     * @return the logged-in owner, from the hosting activity
     */
    public Observable<HoaUserInterface> getHoaUser() {
        return ((HoaUserView) getActivity()).getHoaUser();
    }

    public void showLoadingDialog(boolean cancelable) {
        // Built on first use and reused until dismissLoadingDialog drops it, so two shows without
        // a dismiss reuse one dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
        }
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.show();
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(true);
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Nulling the field makes the next show build a new dialog for the current activity.
            mLoadingDialog = null;
        }
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResourceString(int resId) {
        return getString(resId);
    }
}
