package com.welbelia.fun.universalAnnounce.model;

/**
 * How the universal announcement pages look: the item list, the PDF detail and whether the
 * classes come in two stages or three.
 */
public class AnnounceConfigurator {

    private boolean[] mItemListConfig;
    private boolean[] mPdfDetailConfig;
    private boolean mTwoStageOrThree;

    public static class Builder {

        private final AnnounceConfigurator mConfigurator = new AnnounceConfigurator();

        public Builder setItemListConfig(boolean first, boolean second, boolean third) {
            mConfigurator.mItemListConfig = new boolean[]{first, second, third};
            return this;
        }

        public Builder setPdfDetailConfig(boolean first, boolean second, boolean third, boolean fourth) {
            mConfigurator.mPdfDetailConfig = new boolean[]{first, second, third, fourth};
            return this;
        }

        public Builder setTwoStageOrThree(boolean twoStage) {
            mConfigurator.mTwoStageOrThree = twoStage;
            return this;
        }

        public AnnounceConfigurator create() {
            return mConfigurator;
        }
    }
}
