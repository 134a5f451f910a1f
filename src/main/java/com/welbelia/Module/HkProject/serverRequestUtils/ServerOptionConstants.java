/*
 * Picks one of three values by build type and builds the ServerOption of the GoShop background
 * service from its URL and interface name.
 */
package com.welbelia.Module.HkProject.serverRequestUtils;

import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The servers of each build type: 0 release, 1 debug, 2 test.
 */
public class ServerOptionConstants {

    /**
     * Any build type other than 0 and 1 falls to test; for example, 5 gives test.
     */
    public static <T> T getObj8BuildType(int buildType, T release, T debug, T test) {
        switch (buildType) {
            case 0:
                return release;
            case 1:
                return debug;
            default:
                return test;
        }
    }

    public static class GoShopBackground {
        public static final String REMOTE_INTERFACE = "IGoShopBackgroundService";
        public static final String WEBSERVICE_URL = "https://goshop-bg.example/GoShopBackgroundService.svc";
        public static final String WEBSERVICE_URL_DEBUG = "https://goshop-bg-test.example/GoShopBackgroundService.svc";

        public static ServerOption newServerOptionHttpsInstance(boolean isRelease) {
            return new ServerOption(isRelease ? WEBSERVICE_URL : WEBSERVICE_URL_DEBUG, REMOTE_INTERFACE, "YOUR_SERVICE_KEY");
        }

        public static ServerOption newServerOptionHttpsInstance(int buildType) {
            // Only build type 0 maps to true and the release URL; 1, 2 and any other value get the
            // debug URL.
            return newServerOptionHttpsInstance(getObj8BuildType(buildType, true, false, false));
        }
    }
}
