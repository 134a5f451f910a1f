/*
 * Gives the parcel data layer the context, server options, language, merchant estate and
 * owner-side flag it needs. Each getter reads the value fresh on every call, either from the app
 * configuration or from values stored through MMKVHelper. The single lazily created instance keeps
 * no state of its own.
 */
package com.welbelia.fun.smallPackage.other;

import android.content.Context;

import com.welbelia.Module.HkProject.serverRequestUtils.ServerOptionConstants;
import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class OtherModule
{
    private static OtherModule sOtherModule;

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building one.
     */
    public static OtherModule getInstance()
    {
        if (sOtherModule == null)
        {
            synchronized (OtherModule.class)
            {
                if (sOtherModule == null)
                {
                    sOtherModule = new OtherModule();
                }
            }
        }

        return sOtherModule;
    }

    public void destroyAllCache()
    {
    }

    public Context getContext(){
        return BaseAppConfiguration.getContext();
    }

    public ServerOption getBgServerOption() {

        return MMKVHelper.getBgServerOption();
    }

    public ServerOption getGoShopBackgroundServerOption() {

        // Builds a new HTTPS option on each call, chosen by the stored build type, instead of
        // reading a stored option as getBgServerOption does.
        return ServerOptionConstants.GoShopBackground.newServerOptionHttpsInstance(MMKVHelper.getBuildType());
    }

    public Locale getLanguageMode() {
        return MMKVHelper.getCurrentLanguage();
    }

    public AppMerchantEstateInterface getEstate() {
        return MMKVHelper.getAppMerchantEstate();
    }

    public boolean isOwnerSide() {
        return MMKVHelper.getIsOwnerSide();
    }
}
