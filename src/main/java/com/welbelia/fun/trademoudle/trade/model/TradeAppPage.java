package com.welbelia.fun.trademoudle.trade.model;

import android.net.Uri;

import java.util.List;

/**
 * App links of the trade platform: every page of the TradePlatform module.
 */
public class TradeAppPage {

    public static final String MODULE_NAME = "TradePlatform";

    public static boolean isTradeModulePage(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return !segments.isEmpty() && MODULE_NAME.equals(segments.get(0));
    }
}
