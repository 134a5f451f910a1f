package com.welbelia.util.apkdownload.view;

/**
 * What tells the user a new version is out.
 */
public interface NewVersionView {
}
