package com.welbelia.userDataTracker.presenter;

import com.welbelia.userDataTracker.view.GoogleAnalyticsView;

/**
 * The estate notices' (屋苑资讯) analytics events, labelled with the estate.
 */
public class EstateInfoGAPresenter extends GoogleAnalyticsPresenter<GoogleAnalyticsView> {

    private static final String CATEGORY = "EstateInfo";

    private final String mEstateCode;

    public EstateInfoGAPresenter(String estateCode) {
        mEstateCode = estateCode;
    }

    /**
     * A notice's detail was opened; actionSource tells from where (null when unknown).
     */
    public void sendEstateInfoTracker_Detail_Enter(String actionSource, String noticeId, String title) {
        sendTracker(CATEGORY, "Detail_Enter_" + actionSource, mEstateCode + "_" + noticeId + "_" + title, 0);
    }
}
