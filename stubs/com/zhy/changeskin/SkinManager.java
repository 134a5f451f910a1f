// Stands in for AndroidChangeSkin's SkinManager (com.zhy.changeskin), which is not served here.
// It keeps the skin name; no view is re-skinned.
package com.zhy.changeskin;

import android.content.Context;

public class SkinManager {

    private static final SkinManager sInstance = new SkinManager();

    private Context mContext;
    private String mSkinName = "";

    public static SkinManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void changeSkin(String skinName) {
        mSkinName = skinName;
    }
}
