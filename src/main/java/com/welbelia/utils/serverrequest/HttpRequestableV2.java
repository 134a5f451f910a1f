package com.welbelia.utils.serverrequest;

public interface HttpRequestableV2 extends HttpRequestable {

    /**
     * What the call does, for logs.
     */
    String getMethodDescription();
}
