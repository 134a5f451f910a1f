package com.welbelia.fun.visitorregisterimpl.registerrecord.view.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.welbelia.fun.visitorregisterimpl.R;

/**
 * Makes one page of the visitor register and puts it in the host's container, on the back stack.
 * Subclasses are Parcelable so the host can get them through its Intent.
 */
public abstract class BaseRegisterRecordFragmentBuilder<F extends RegisterRecordBaseFragment> {

    private Context mContext;
    private boolean mClearFragmentStack;

    protected BaseRegisterRecordFragmentBuilder() {
    }

    public BaseRegisterRecordFragmentBuilder(Context context) {
        mContext = context;
    }

    public abstract F create();

    public abstract String getPageTag();

    /**
     * The host activity the page goes into.
     */
    public BaseRegisterRecordFragmentBuilder<F> setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * Removes the pages already shown before this one is added.
     */
    public BaseRegisterRecordFragmentBuilder<F> clearFragmentStack() {
        mClearFragmentStack = true;
        return this;
    }

    public void display() {
        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        if (mClearFragmentStack) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fragmentManager.beginTransaction()
                .replace(R.id.container_visitor_register_activity_main, create(), getPageTag())
                .addToBackStack(getPageTag())
                .commit();
    }
}
