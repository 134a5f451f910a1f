/*
 * Opens a page that adds the place's name, detail address and coordinates as lines under the
 * inherited label. start packs the four values into the Intent, and onCreate reads them back once
 * the label view exists.
 */
package com.welbelia.basic.pub.view.page.activity;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the map page: it shows the place's name, address and coordinates, no map. */
public class MapActivity extends ModulePageActivity
{
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_ADDRESS_NAME = "addressName";
    public static final String EXTRA_ADDRESS_DETAIL = "addressDetail";

    /** Takes latitude before longitude. */
    public static void start(Activity activity, double latitude, double longitude, String addressName, String addressDetail)
    {
        // Goes through open, so the page starts in the given activity's task; its page tag is
        // "Map".
        open(activity, page(activity, MapActivity.class, "Map")
                .putExtra(EXTRA_LATITUDE, latitude).putExtra(EXTRA_LONGITUDE, longitude)
                .putExtra(EXTRA_ADDRESS_NAME, addressName).putExtra(EXTRA_ADDRESS_DETAIL, addressDetail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Appending needs mLabelTv, which super.onCreate creates. A missing coordinate prints as
        // 0.0 and a missing name as the text null.
        mLabelTv.append("\n" + getIntent().getStringExtra(EXTRA_ADDRESS_NAME)
                + "\n" + getIntent().getStringExtra(EXTRA_ADDRESS_DETAIL)
                + "\n" + getIntent().getDoubleExtra(EXTRA_LATITUDE, 0) + ", " + getIntent().getDoubleExtra(EXTRA_LONGITUDE, 0));
    }
}
