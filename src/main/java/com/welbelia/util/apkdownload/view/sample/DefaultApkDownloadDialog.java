/*
 * Implements the download view, which declares no methods, and holds only the context given at
 * construction.
 */
package com.welbelia.util.apkdownload.view.sample;

import android.content.Context;

import com.welbelia.util.apkdownload.view.ApkDownloadView;

/**
 * The stock download dialog.
 */
public class DefaultApkDownloadDialog implements ApkDownloadView {

    private final Context mContext;

    public DefaultApkDownloadDialog(Context context) {
        mContext = context;
    }
}
