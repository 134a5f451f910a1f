package com.welbelia.fun.lease.leaseproduct.model;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * App links of the lease products.
 */
public class LeaseProductAppPage {

    private static final List<String> PATHS = Arrays.asList(
            "/LeaseProduct/LeaseProductList",
            "/LeaseProduct/GetLeaseProductDetails",
            "/LeaseProduct/LeaseProductCreator");

    public static boolean isLeaseProductModulePage(Uri uri) {
        return PATHS.contains(uri.getPath());
    }
}
