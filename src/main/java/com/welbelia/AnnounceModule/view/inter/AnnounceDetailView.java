package com.welbelia.AnnounceModule.view.inter;

import com.welbelia.AnnounceModule.model.bean.AnnounceInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

/**
 * The notice detail page; one of the show...Ui methods is called for the notice's format.
 */
public interface AnnounceDetailView<U extends UserInterface> extends BaseView, UserBadAuthorityView<U> {

    void showLoadingAnnounceUi();

    void showAnnounceDetailTitle(String announceDetailTitle);

    void showAnnounceHtmlUi(AnnounceInterface announceInterface);

    void showAnnounceUrlUi(AnnounceInterface announceInterface);

    /**
     * The PDF has been downloaded to getDownloadPdfFilePath().
     */
    void showPdf(AnnounceInterface announceInterface);

    void showAnnouncePictureUi(AnnounceInterface announceInterface);

    void showAnnounceEleQuestionUi(AnnounceInterface announceInterface);

    void showAnnounceEleQuestionEmptyPDFUi(AnnounceInterface announceInterface);

    /**
     * There is no notice with this id.
     */
    void showNoAnnounceUi(long noticeId);
}
