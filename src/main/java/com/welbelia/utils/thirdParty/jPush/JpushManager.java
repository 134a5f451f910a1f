package com.welbelia.utils.thirdParty.jPush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's use of JPush: start-up, and the alias that ties this device to a user.
 */
public class JpushManager {

    private static final JpushManager sInstance = new JpushManager();
    private static int sSequence;

    private Context mContext;
    /** The page a tapped notification opens. */
    private Class<?> mLaunchActivity;

    public static JpushManager getInstance() {
        return sInstance;
    }

    public void init(Context context, Class<?> launchActivity) {
        mContext = context.getApplicationContext();
        mLaunchActivity = launchActivity;
        JPushInterface.init(mContext);
    }

    public void setDebugMode(boolean debug) {
        JPushInterface.setDebugMode(debug);
    }

    public void setAlias(String alias) {
        JPushInterface.setAlias(mContext, ++sSequence, alias);
    }

    public void deleteAlias() {
        JPushInterface.deleteAlias(mContext, ++sSequence);
    }
}
