/*
 * Checked exception for an operation that needs a login; the no-argument form carries a fixed
 * message.
 */
package com.welbelia.Module.moduleImpl.model.exception;

/**
 * Nobody is logged in.
 */
public class UserNotLoginException extends Exception {

    public UserNotLoginException() {
        super("user not login");
    }

    public UserNotLoginException(String message) {
        super(message);
    }
}
