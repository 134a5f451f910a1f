package com.welbelia.util.apkdownload.model.bean;

/**
 * The latest version of the app the server offers.
 */
public class ApkUpdateInfo {

    private int VersionCode;
    private String VersionName;
    private String DownloadUrl;
    private String UpdateContent;

    public int getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }
}
