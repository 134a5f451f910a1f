package com.welbelia.fun.feedback.view.inter;

import com.welbelia.fun.feedback.model.bean.FeedbackUserInterface;

import rx.Observable;

/**
 * A view that gives the feedback module the logged-in user, asking for a login when needed.
 */
public interface FeedbackUserView {

    Observable<FeedbackUserInterface> showFeedUserLoginUiAction();
}
