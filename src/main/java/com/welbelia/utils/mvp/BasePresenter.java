/*
 * Subclasses call the protected helpers instead of the view, so a result that comes in after
 * detachView does nothing and does not reach a view that is gone.
 */
package com.welbelia.utils.mvp;

/**
 * Holds the attached view; every call on it is skipped once the view is detached.
 */
public abstract class BasePresenter<V extends BaseView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    /**
     * retainInstance is not read: the view is cleared either way.
     */
    public void detachView(boolean retainInstance) {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }

    protected void showLoadingDialog() {
        if (isViewAttached()) {
            mView.showLoadingDialog();
        }
    }

    protected void dismissLoadingDialog() {
        if (isViewAttached()) {
            mView.dismissLoadingDialog();
        }
    }

    protected void showInfo(String info) {
        if (isViewAttached()) {
            mView.showInfo(info);
        }
    }

    protected void showInfo(int resId) {
        if (isViewAttached()) {
            // The resource is resolved through the view itself, which is why this is checked for
            // an attached view as well.
            mView.showInfo(mView.getResourceString(resId));
        }
    }
}
