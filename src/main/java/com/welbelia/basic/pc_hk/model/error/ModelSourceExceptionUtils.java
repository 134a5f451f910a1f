package com.welbelia.basic.pc_hk.model.error;

/**
 * The shared handling of common request failures, under the name this module's presenters use.
 */
public class ModelSourceExceptionUtils extends com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils {
}
