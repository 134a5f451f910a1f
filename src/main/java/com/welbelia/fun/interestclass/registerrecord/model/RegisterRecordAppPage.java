package com.welbelia.fun.interestclass.registerrecord.model;

import android.net.Uri;

/**
 * App links of the interest class registration records.
 */
public class RegisterRecordAppPage {

    public static final String PATH_COURSE_RECORD_DETAIL = "/InterestClass/InterestClassCourseRecordDetail";

    public static boolean isRegisterRecordModulePage(Uri uri) {
        return PATH_COURSE_RECORD_DETAIL.equals(uri.getPath());
    }
}
