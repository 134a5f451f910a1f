package com.welbelia.AnnounceModule.model.bean;

import android.net.Uri;

/**
 * A notice as the detail page shows it.
 */
public interface AnnounceInterface {

    long getNoticeId();

    String getTitle();

    /**
     * HTML for an HTML notice, the address for a URL notice.
     */
    String getMobileContent();

    /**
     * Where a PDF notice was downloaded to; null before the download.
     */
    Uri getDownloadPdfFilePath();
}
