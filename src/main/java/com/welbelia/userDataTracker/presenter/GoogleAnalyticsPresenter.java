/*
 * Holds a page's view between attachView and detachView and forwards each analytics event to it;
 * events sent while no view is attached are dropped.
 */
package com.welbelia.userDataTracker.presenter;

import com.welbelia.userDataTracker.view.GoogleAnalyticsView;

/**
 * Sends a page's analytics events through its view.
 */
public class GoogleAnalyticsPresenter<V extends GoogleAnalyticsView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    /**
     * retainInstance is not read; the view is always cleared.
     */
    public void detachView(boolean retainInstance) {
        mView = null;
    }

    protected void sendTracker(String category, String action, String label, int value) {
        if (mView != null) {
            mView.sendTracker(category, action, label, value);
        }
    }
}
