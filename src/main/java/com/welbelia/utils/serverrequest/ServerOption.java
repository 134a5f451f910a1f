package com.welbelia.utils.serverrequest;

/**
 * Where a server lives: its service URL, its remote interface and the master secret sent with
 * every request. The system property {@link #SERVER_URL_PROPERTY}, when set, points every option
 * at that address instead (the server stand-in on this machine).
 */
public class ServerOption {

    public static final String SERVER_URL_PROPERTY = "welbelia.server.url";

    private final String serviceUrl;
    private final String remoteInterface;
    private final String masterSecret;

    public ServerOption(String serviceUrl, String remoteInterface) {
        this(serviceUrl, remoteInterface, null);
    }

    public ServerOption(String serviceUrl, String remoteInterface, String masterSecret) {
        this.serviceUrl = serviceUrl;
        this.remoteInterface = remoteInterface;
        this.masterSecret = masterSecret;
    }

    public String getServiceUrl() {
        String override = System.getProperty(SERVER_URL_PROPERTY);
        return override != null && !override.isEmpty() ? override : serviceUrl;
    }

    public String getRemoteInterface() {
        return remoteInterface;
    }

    public String getMasterSecret() {
        return masterSecret;
    }
}
