package com.welbelia.utils.helper;

import android.os.SystemClock;

/**
 * Counts quick repeated hits: each hit within the time per hit of the previous one adds to the
 * count, a slower hit starts again. The hit after max_hit counted ones is the maximum.
 */
public class MutiHitHelper {

    public interface OnMutiHitListener {
        void onMaxHit();

        void onHitDoing(int hitCount);
    }

    private final OnMutiHitListener mListener;
    private int mMaxHit = 1;
    private long mTimePerHit = 500;
    private int mHitCount;
    private long mLastHitTime;

    public MutiHitHelper(OnMutiHitListener listener) {
        mListener = listener;
    }

    public void setMax_hit(int maxHit) {
        mMaxHit = maxHit;
    }

    public void setTimePerHit(long timePerHit) {
        mTimePerHit = timePerHit;
    }

    public void Hit() {
        long now = SystemClock.uptimeMillis();
        if (mHitCount > 0 && now - mLastHitTime > mTimePerHit) {
            mHitCount = 0;
        }
        mLastHitTime = now;
        if (mHitCount >= mMaxHit) {
            mHitCount = 0;
            mListener.onMaxHit();
        } else {
            mHitCount++;
            mListener.onHitDoing(mHitCount);
        }
    }
}
