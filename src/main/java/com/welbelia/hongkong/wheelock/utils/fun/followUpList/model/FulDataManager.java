package com.welbelia.hongkong.wheelock.utils.fun.followUpList.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow-up list's local data: the matters the user follows on this device.
 */
public class FulDataManager {

    public static final FulCache sCache = new FulCache();

    public static class FulCache {

        /** The ids of the followed matters. */
        private final List<String> mLocalFulMatterIds = new ArrayList<>();

        /**
         * Forgets every followed matter, as when the user logs out.
         */
        public void clearLocalFulMatter() {
            mLocalFulMatterIds.clear();
        }
    }
}
