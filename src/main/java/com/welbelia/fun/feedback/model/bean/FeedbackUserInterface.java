package com.welbelia.fun.feedback.model.bean;

import com.welbelia.Module.bean.UserInterface;

/**
 * The logged-in user as the feedback module sees it.
 */
public interface FeedbackUserInterface extends UserInterface {
}
