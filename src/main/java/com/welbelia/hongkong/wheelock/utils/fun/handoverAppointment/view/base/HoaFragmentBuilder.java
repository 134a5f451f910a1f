package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Makes one handover page and shows it in the hosting activity, on top of the pages before it.
 */
public abstract class HoaFragmentBuilder<F extends Fragment> {

    private Context mContext;

    /**
     * For a builder read back from a Parcel; it has no context.
     */
    protected HoaFragmentBuilder() {
    }

    public HoaFragmentBuilder(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract F create();

    public abstract String getPageTag();

    /**
     * Shows the page in place of the current one; back returns to that one. The context must be
     * the hosting FragmentActivity.
     */
    public void display() {
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, create(), getPageTag())
                .addToBackStack(getPageTag())
                .commit();
    }
}
