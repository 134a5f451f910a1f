package com.welbelia.basic.fun.main.view.base;

import android.app.Activity;

import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.userDataTracker.view.GoogleAnalyticsView;

/**
 * Base of the pages shown in MainActivity's container. The user, the authority failures and the
 * analytics are the host's: each call goes to the MainActivity the page is attached to.
 */
public abstract class MainBaseFragment extends CaBaseViewFragment implements GoogleAnalyticsView {

    protected MainActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
    }

    public MainActivity getContainerView() {
        return mActivity;
    }

    public void showInfo(int resId) {
        showInfo(getResourceString(resId));
    }

    @Override
    public void sendTracker(String category, String action, String label, int value) {
        mActivity.sendTracker(category, action, label, value);
    }
}
