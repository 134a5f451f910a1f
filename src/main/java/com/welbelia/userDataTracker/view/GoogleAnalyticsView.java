package com.welbelia.userDataTracker.view;

/**
 * Something that sends analytics events.
 */
public interface GoogleAnalyticsView {

    void sendTracker(String category, String action, String label, int value);
}
