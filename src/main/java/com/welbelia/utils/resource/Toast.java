package com.welbelia.utils.resource;

import android.content.Context;

/**
 * Short messages.
 */
public class Toast {

    public static void Short(Context context, int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
    }
}
