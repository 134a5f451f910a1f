package com.welbelia.basic.fun.main.view.base;

import android.content.Context;

/**
 * Makes one kind of main page and names it.
 */
public abstract class MainFragmentBuilder<T> {

    protected final Context mContext;

    public MainFragmentBuilder(Context context) {
        mContext = context;
    }

    public abstract T create();

    public abstract String getPageTag();
}
