package com.welbelia.utils.serverrequest;

/**
 * One server call: the method the server runs and the named arguments it is sent.
 */
public interface HttpRequestable {

    RequestArg[] getHttpRequestArgs();

    /**
     * A tag for logs; null or "" means none.
     */
    String getTypeTag();

    String getMethodName();
}
