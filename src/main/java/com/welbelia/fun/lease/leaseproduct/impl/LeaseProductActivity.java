package com.welbelia.fun.lease.leaseproduct.impl;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Lease product page. The screen shows the page's label. */
public class LeaseProductActivity extends ModulePageActivity
{
    public static void startLeaseProductListPage(Activity activity)
    {
        open(activity, page(activity, LeaseProductActivity.class, "LeaseProductList"));
    }

    public static void startLeaseProductDetailPage(Activity activity, String productId)
    {
        open(activity, page(activity, LeaseProductActivity.class, "LeaseProductDetail").putExtra(EXTRA_ID, productId));
    }
}
