/*
 * Fetches one notice by id, shows its title, then picks a show...Ui method from its format or its
 * type. For a PDF it first downloads the file, stores the local Uri on the bean, and only then
 * calls showPdf. A NoSuchElementException is shown as "no notice", and other errors go to
 * ModelSourceExceptionUtils.showError. One Subscription field holds the fetch, or the download
 * once a PDF notice arrives, and detachView cancels whichever is current.
 */
package com.welbelia.AnnounceModule.presenter;

import android.net.Uri;

import com.welbelia.AnnounceModule.model.AnnounceDataModel;
import com.welbelia.AnnounceModule.model.bean.AnnounceBean;
import com.welbelia.AnnounceModule.view.inter.AnnounceDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.pdfViewer.PdfViewerHelper;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads one notice and shows it in the way its format asks for; a PDF is downloaded first.
 */
public class AnnounceDetailPresenter<V extends AnnounceDetailView> extends BasePresenter<V> {

    /**
     * Defaults to true, so ContentFormat decides unless a caller switches to ContentType.
     */
    private boolean mUseContentFormatOrType = true;
    private Subscription mSubscription;

    /**
     * true: the notice's ContentFormat decides how it is shown; false: its ContentType.
     */
    public void setUseContentFormatOrType(boolean useContentFormatOrType) {
        mUseContentFormatOrType = useContentFormatOrType;
    }

    public void checkAndSelectAnnounceItem(final long noticeId) {
        if (!isViewAttached()) {
            return;
        }
        // The loading UI goes up before the request and is replaced by one of the show calls or by
        // an error.
        getView().showLoadingAnnounceUi();
        mSubscription = AnnounceDataModel.GetNoticeDetailObservable(noticeId)
                .subscribe(new Action1<AnnounceBean>() {
                    @Override
                    public void call(AnnounceBean announceBean) {
                        if (isViewAttached()) {
                            showAnnounce(announceBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // AnnounceDataModel turns a null payload into NoSuchElementException, so
                        // this case means the id has no notice, not that the call failed.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showNoAnnounceUi(noticeId);
                            return;
                        }
                        ModelSourceExceptionUtils.showError(getView(), throwable);
                    }
                });
    }

    private void showAnnounce(final AnnounceBean announceBean) {
        getView().showAnnounceDetailTitle(announceBean.getTitle());
        // For example, a notice with ContentType 3 (PDF) and ContentFormat 1 is shown as HTML by
        // default; it is downloaded as a PDF only after setUseContentFormatOrType(false).
        int format = mUseContentFormatOrType ? announceBean.getContentFormat() : announceBean.getContentType();
        switch (format) {
            case AnnounceBean.CONTENT_HTML:
                getView().showAnnounceHtmlUi(announceBean);
                break;
            case AnnounceBean.CONTENT_URL:
                getView().showAnnounceUrlUi(announceBean);
                break;
            case AnnounceBean.CONTENT_PICTURE:
                getView().showAnnouncePictureUi(announceBean);
                break;
            case AnnounceBean.CONTENT_PDF:
                // Overwrites the fetch subscription, so detachView cancels the download. The file
                // name is built from the id: id 42 gives notice_42.pdf.
                mSubscription = PdfViewerHelper.download(announceBean.getPdfUrl(), "notice_" + announceBean.getNoticeId() + ".pdf")
                        .subscribe(new Action1<Uri>() {
                            @Override
                            public void call(Uri uri) {
                                // Set before the attached check, so the bean holds the path even
                                // if the page has gone; showPdf reads it through
                                // getDownloadPdfFilePath.
                                announceBean.setDownloadPdfFilePath(uri);
                                if (isViewAttached()) {
                                    getView().showPdf(announceBean);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    ModelSourceExceptionUtils.showError(getView(), throwable);
                                }
                            }
                        });
                break;
            default:
                // Any other value, including 0 when the field is missing from the JSON, is shown
                // as no notice.
                getView().showNoAnnounceUi(announceBean.getNoticeId());
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels either the fetch or the PDF download, whichever was started last.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
