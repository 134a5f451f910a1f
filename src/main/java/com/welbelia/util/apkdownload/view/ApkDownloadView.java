package com.welbelia.util.apkdownload.view;

/**
 * What shows the new version's download.
 */
public interface ApkDownloadView {
}
