package com.welbelia.AnnounceModule.model.bean;

import android.net.Uri;

/**
 * One notice. Field names are the JSON names.
 */
public class AnnounceBean implements AnnounceInterface {

    public static final int CONTENT_HTML = 1;
    public static final int CONTENT_URL = 2;
    public static final int CONTENT_PDF = 3;
    public static final int CONTENT_PICTURE = 4;

    private long NoticeId;
    private long NoticeClassId;
    private String Title;
    /**
     * The notice's kind as it was posted, one of the CONTENT_ values.
     */
    private int ContentType;
    /**
     * The format its mobile content comes in, one of the CONTENT_ values.
     */
    private int ContentFormat;
    private String MobileContent;
    private String PdfUrl;
    private String AddTime;
    private transient Uri mDownloadPdfFilePath;

    @Override
    public long getNoticeId() {
        return NoticeId;
    }

    @Override
    public String getTitle() {
        return Title;
    }

    public int getContentType() {
        return ContentType;
    }

    public int getContentFormat() {
        return ContentFormat;
    }

    @Override
    public String getMobileContent() {
        return MobileContent;
    }

    public String getPdfUrl() {
        return PdfUrl;
    }

    public String getAddTime() {
        return AddTime;
    }

    @Override
    public Uri getDownloadPdfFilePath() {
        return mDownloadPdfFilePath;
    }

    public void setDownloadPdfFilePath(Uri downloadPdfFilePath) {
        mDownloadPdfFilePath = downloadPdfFilePath;
    }
}
