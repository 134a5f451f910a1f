package com.welbelia.ecommerce.function.e_commerce;

import android.content.Context;
import android.net.Uri;

import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;

/** GoShop e-commerce page. The screen shows the page's label. */
public class EcommerceActivity extends ModulePageActivity {

    public static void start(Context context, Uri uri) {
        open(context, page(context, EcommerceActivity.class, "GoShop").putExtra(EXTRA_ARG, uri.toString()));
    }
}
