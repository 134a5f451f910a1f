package com.welbelia.utils.mvp;

import android.content.Context;

/**
 * What every presenter's view offers: its context, a loading dialog and short messages.
 */
public interface BaseView {

    Context getContext();

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showInfo(String info);

    String getResourceString(int resId);
}
