/*
 * Implements the new-version view, which declares no methods, keeping the context and a colour
 * resource set afterwards.
 */
package com.welbelia.util.apkdownload.view.sample;

import android.content.Context;

import com.welbelia.util.apkdownload.view.NewVersionView;

/**
 * The stock new-version dialog, in the page's main colour.
 */
public class DefaultNewVersionDialog implements NewVersionView {

    private final Context mContext;
    /**
     * Stays 0 until setMainColor is called.
     */
    private int mMainColorRes;

    public DefaultNewVersionDialog(Context context) {
        mContext = context;
    }

    public void setMainColor(int colorRes) {
        mMainColorRes = colorRes;
    }
}
