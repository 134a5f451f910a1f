package com.welbelia.util.apkdownload.model.bean;

/**
 * The latest version of the app the server offers.
 */
public class ApkUpdateInfo {

    private int VersionCode;
    private String VersionName;
    private String DownloadUrl;
    private String UpdateContent;
}
