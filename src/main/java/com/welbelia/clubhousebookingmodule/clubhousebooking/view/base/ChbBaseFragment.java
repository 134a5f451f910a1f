package com.welbelia.clubhousebookingmodule.clubhousebooking.view.base;

import android.os.Bundle;

import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

/**
 * A clubhouse page. It makes its presenter when created and tells the host, an AppBaseActivity
 * that is the container view, that it is the current page whenever it shows; the host does the
 * login and the answers to refused identities for it.
 */
public abstract class ChbBaseFragment<V extends BaseView, P extends BasePresenter<V>> extends CaBaseViewFragment {

    protected P mPresenter;

    /**
     * May return null for a page without a presenter.
     */
    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        getContainerView().setCurrentFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView(false);
        }
    }

    /**
     * @return true when the page used the back press itself
     */
    public boolean onBackPressed() {
        return false;
    }

    public ChbContainerView getContainerView() {
        return (ChbContainerView) getActivity();
    }

    public ChbTitleBarView getToolBarManager() {
        return getContainerView().getChbToolBarView();
    }
}
