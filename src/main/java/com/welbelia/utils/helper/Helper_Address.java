package com.welbelia.utils.helper;

import android.content.Context;

import com.welbelia.wheelock.theparkside.R;

/**
 * The display text of a flat's address from its building, floor and unit codes.
 */
public class Helper_Address {

    public static String getAddressFormatString(Context context, String building, String floor, String unit) {
        return context.getString(R.string.util_address_format, building, floor, unit);
    }
}
