package com.welbelia.ecommerce.function.e_commerce.ads.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shop's ad data: the visits to ads not yet stored.
 */
public class AdsDataManager {

    private static final VisitRecordDataCache sVisitRecordDataCache = new VisitRecordDataCache();

    public static VisitRecordDataCache getVisitRecordDataCache() {
        return sVisitRecordDataCache;
    }

    /**
     * Visit records (each one JSON object) held in memory until they are stored.
     */
    public static class VisitRecordDataCache {

        public static final String PREFS_NAME = "visit_records";
        public static final String KEY_RECORDS = "Records";

        private final List<String> mRecords = new ArrayList<>();

        /**
         * Moves the records held in memory to the stored ones, which wait there for the upload.
         */
        public synchronized void saveVisitRecordsToDatabase(Context context) {
            if (mRecords.isEmpty()) {
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            Set<String> stored = new HashSet<>(prefs.getStringSet(KEY_RECORDS, new HashSet<String>()));
            stored.addAll(mRecords);
            prefs.edit().putStringSet(KEY_RECORDS, stored).apply();
            mRecords.clear();
        }
    }
}
