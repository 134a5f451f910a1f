package com.welbelia.fun.appPage.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.welbelia.utils.view.CaBaseWebview;

/**
 * A web view whose links to app pages (scheme "App", e.g. App://com.welbelia.local/announce/...)
 * open the page in the app instead of loading.
 */
public class AppPageWebview extends CaBaseWebview {

    public interface AppPageWebviewListener {
        void startAppPage(String appPage);
    }

    private AppPageWebviewListener mAppPageWebviewListener;

    public AppPageWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppPageWebviewListener(AppPageWebviewListener appPageWebviewListener) {
        mAppPageWebviewListener = appPageWebviewListener;
    }

    @Override
    protected boolean handleUrl(String url) {
        if (url.regionMatches(true, 0, "app://", 0, 6)) {
            if (mAppPageWebviewListener != null) {
                mAppPageWebviewListener.startAppPage(url);
            }
            return true;
        }
        return false;
    }
}
