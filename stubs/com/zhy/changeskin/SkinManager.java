// Stands in for AndroidChangeSkin's SkinManager (com.zhy.changeskin), which is not served here.
// No view is re-skinned.
package com.zhy.changeskin;

import android.content.Context;

public class SkinManager {

    private static final SkinManager sInstance = new SkinManager();

    public static SkinManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }

    public void changeSkin(String skinName) {
    }
}
