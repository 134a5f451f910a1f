/*
 * Wraps one Toolbar for a host page: init puts the back-arrow icon on it, and setTitle passes a
 * string resource to it.
 */
package com.welbelia.basic.pub.view.base;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbTitleBarView;
import com.welbelia.wheelock.theparkside.R;

/**
 * Runs a host's toolbar: the back arrow and the title.
 */
public class PubToolBarManager implements ChbTitleBarView {

    private final Toolbar mToolbar;

    public PubToolBarManager(Activity activity, Toolbar toolbar) {
        mToolbar = toolbar;
    }

    public PubToolBarManager init() {
        // Only the icon is set here; no navigation click listener is attached.
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        return this;
    }

    @Override
    public void setTitle(int titleRes) {
        mToolbar.setTitle(titleRes);
    }
}
