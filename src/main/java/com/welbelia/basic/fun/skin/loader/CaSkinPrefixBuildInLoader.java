package com.welbelia.basic.fun.skin.loader;

import java.util.LinkedHashSet;
import java.util.Set;

import skin.support.SkinCompatManager;

/**
 * The app's built-in skin: resources of a skin are the app's own, named with the skin's prefix.
 * The drawables named here are tinted with the accent colour. Its type is Integer.MAX_VALUE, the
 * strategy AppApplication loads the skin with.
 */
public class CaSkinPrefixBuildInLoader implements SkinCompatManager.SkinLoaderStrategy {

    private static final Set<String> sTintDrawableNames = new LinkedHashSet<>();
    private static String sColorAccent;

    /**
     * The names are shared by every instance, so the list outlives the instance it was added on.
     */
    public CaSkinPrefixBuildInLoader addTintDrawableResId(String drawableName) {
        sTintDrawableNames.add(drawableName);
        return this;
    }

    /**
     * @param colorStr "#RRGGBB"
     */
    public static void setColorStrSelectorDrawableColorAccent(String colorStr) {
        sColorAccent = colorStr;
    }

    @Override
    public int getType() {
        return Integer.MAX_VALUE;
    }
}
