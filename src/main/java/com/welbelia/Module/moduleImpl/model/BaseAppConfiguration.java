package com.welbelia.Module.moduleImpl.model;

import android.content.Context;

/**
 * Base of the app's configuration: keeps the application context for the modules.
 */
public class BaseAppConfiguration {

    private static Context sContext;

    protected BaseAppConfiguration(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
