/*
 * Opens the trade platform's pages in this activity. Each start method chooses the page by its
 * label through page and hands the built Intent to open.
 */
package com.welbelia.fun.trademoudle.trade.impl;

import android.app.Activity;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** Trade platform page. The screen shows the page's label. */
public class TradeActivity extends ModulePageActivity
{
    public static void startTradeListPage(Activity activity)
    {
        open(activity, page(activity, TradeActivity.class, "TradeList"));
    }

    public static void startTradeRecordDetailPage(Activity activity, String tradePlatformId)
    {
        // The trade platform id travels as the EXTRA_ID extra.
        open(activity, page(activity, TradeActivity.class, "TradeRecordDetail").putExtra(EXTRA_ID, tradePlatformId));
    }

    public static void startTradeRecordListPage(Activity activity, long arg)
    {
        // The long argument travels as the EXTRA_ARG extra.
        open(activity, page(activity, TradeActivity.class, "TradeRecordList").putExtra(EXTRA_ARG, arg));
    }
}
