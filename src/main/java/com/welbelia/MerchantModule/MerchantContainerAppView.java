package com.welbelia.MerchantModule;

import com.welbelia.fun.appPage.view.inter.AppPageContainerAppView;

/**
 * The app that holds the merchant module: the merchant pages open app pages through it.
 */
public interface MerchantContainerAppView extends AppPageContainerAppView {
}
