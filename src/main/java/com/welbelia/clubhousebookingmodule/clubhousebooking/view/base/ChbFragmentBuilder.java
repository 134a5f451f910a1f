package com.welbelia.clubhousebookingmodule.clubhousebooking.view.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Makes one clubhouse page and puts it in the host's container, on the back stack. Subclasses are
 * Parcelable so the host can get them through its Intent.
 */
public abstract class ChbFragmentBuilder<F extends ChbBaseFragment> {

    private Context mContext;
    private boolean mClearFragmentStack;

    protected ChbFragmentBuilder() {
    }

    public ChbFragmentBuilder(Context context) {
        mContext = context;
    }

    public abstract F create();

    public abstract String getPageTag();

    /**
     * The host activity the page goes into.
     */
    public ChbFragmentBuilder setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * Removes the pages already shown before this one is added.
     */
    public ChbFragmentBuilder clearFragmentStack() {
        mClearFragmentStack = true;
        return this;
    }

    public void display() {
        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        if (mClearFragmentStack) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fragmentManager.beginTransaction()
                .replace(com.welbelia.fun.clubhouseBooking.ClubHouseBookingActivity.mContainerResID, create(), getPageTag())
                .addToBackStack(getPageTag())
                .commit();
    }
}
