package com.welbelia.basic.fun.main.other;

/**
 * The main screen's "other" requests read the same stored settings as the parcel module's.
 */
public class OtherModule extends com.welbelia.fun.smallPackage.other.OtherModule {

    private static final OtherModule sOtherModule = new OtherModule();

    public static OtherModule getInstance() {
        return sOtherModule;
    }
}
