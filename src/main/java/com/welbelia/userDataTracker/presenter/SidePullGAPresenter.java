/*
 * Sends three side-menu analytics events under the category SidePull, each with a fixed action,
 * the estate code from the constructor as label and value 0, through the view attached to the base
 * presenter.
 */
package com.welbelia.userDataTracker.presenter;

import com.welbelia.userDataTracker.view.GoogleAnalyticsView;

/**
 * The side menu's analytics events, labelled with the estate.
 */
public class SidePullGAPresenter extends GoogleAnalyticsPresenter<GoogleAnalyticsView> {

    private static final String CATEGORY = "SidePull";

    /**
     * Label of every event, passed as given, null included.
     */
    private final String mEstateCode;

    public SidePullGAPresenter(String estateCode) {
        mEstateCode = estateCode;
    }

    public void sendSidePullTracker_ContactusSidePullEnter() {
        sendTracker(CATEGORY, "ContactusSidePullEnter", mEstateCode, 0);
    }

    public void sendSidePullTracker_SettingSidePullEnter() {
        sendTracker(CATEGORY, "SettingSidePullEnter", mEstateCode, 0);
    }

    public void sendSidePullTracker_LogoutSidePullEnter() {
        sendTracker(CATEGORY, "LogoutSidePullEnter", mEstateCode, 0);
    }
}
