/*
 * Opens the merchant list page or a merchant detail page through the ModulePageActivity helpers
 * page and open, naming each page by a label. The detail page receives the merchant class and the
 * merchant item as Gson JSON strings under the two extra keys, plus a free-form arg under
 * EXTRA_ARG.
 */
package com.welbelia.MerchantModule.oldMerchant;

import android.app.Activity;
import com.google.gson.Gson;
import com.welbelia.MerchantModule.bean.MerchantClass;
import com.welbelia.MerchantModule.bean.MerchantItem;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Merchant page. The screen shows the page's label. */
public class MerchantActivityV2 extends ModulePageActivity
{
    /**
     * The receiving page must read these keys back and parse the JSON into the same classes.
     */
    public static final String EXTRA_MERCHANT_CLASS = "merchantClass";
    public static final String EXTRA_MERCHANT_ITEM = "merchantItem";

    public static void startMerchantListPage(Activity activity)
    {
        open(activity, page(activity, MerchantActivityV2.class, "MerchantList"));
    }

    public static void startMerchantDetailPage(Activity activity, MerchantClass merchantClass, MerchantItem merchantItem, String arg)
    {
        // The merchant class and item go into the Intent as JSON.
        Gson gson = new Gson();
        // putExtra returns the same Intent, so all three extras are chained onto the page before
        // it opens.
        open(activity, page(activity, MerchantActivityV2.class, "MerchantDetail")
                .putExtra(EXTRA_MERCHANT_CLASS, gson.toJson(merchantClass))
                .putExtra(EXTRA_MERCHANT_ITEM, gson.toJson(merchantItem))
                .putExtra(EXTRA_ARG, arg));
    }
}
