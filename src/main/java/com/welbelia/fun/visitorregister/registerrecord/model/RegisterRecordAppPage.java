package com.welbelia.fun.visitorregister.registerrecord.model;

import android.net.Uri;

/**
 * App pages of the visitor register: every path under /VisitorRegister/.
 */
public class RegisterRecordAppPage {

    public static boolean isRegisterRecordModulePage(Uri uri) {
        String path = uri.getPath();
        return path != null && path.startsWith("/VisitorRegister/");
    }
}
