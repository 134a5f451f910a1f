package com.welbelia.fun.lease.leaserecord.model;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * App links of the lease records. They share the LeaseProduct module with the products, so they
 * are told apart by page name.
 */
public class LeaseRecordAppPage {

    private static final List<String> PATHS = Arrays.asList(
            "/LeaseProduct/LeaseRecordList",
            "/LeaseProduct/GetLeaseRecordDetails",
            "/LeaseProduct/LeaseRecordCreator",
            "/LeaseProduct/LeaseHome");

    public static boolean isLeaseRecordModulePage(Uri uri) {
        return PATHS.contains(uri.getPath());
    }
}
