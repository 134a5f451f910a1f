package com.welbelia.Module.moduleImpl.model.buzObj;

/**
 * Shared types of the business-object requests.
 */
public class BaseBuzObjDataManager {

    /**
     * Marks the argument of a request that changes a business object.
     */
    public interface ModifyBuzObjArg {
    }

    /**
     * A reply that tells in its payload whether the change was made.
     */
    public interface ResultType {

        int getResultType();

        String getResultMessage();
    }
}
