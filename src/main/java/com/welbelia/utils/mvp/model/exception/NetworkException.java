package com.welbelia.utils.mvp.model.exception;

import java.io.IOException;

/**
 * The server could not be reached, or did not answer with a readable reply.
 */
public class NetworkException extends IOException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
