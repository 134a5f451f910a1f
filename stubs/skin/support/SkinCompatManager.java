// Stands in for skin-support's SkinCompatManager (skin.support), which is not served here. It keeps
// what it is given; no view is re-skinned.
package skin.support;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkinCompatManager {

    /** A way of loading a skin, chosen by its type in loadSkin. */
    public interface SkinLoaderStrategy {
        int getType();
    }

    /** Turns layout tags into views that follow the skin. */
    public interface SkinLayoutInflater {
    }

    private static SkinCompatManager sInstance;

    private final Application mApplication;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private final Map<Integer, SkinLoaderStrategy> mStrategies = new HashMap<>();
    private boolean mSkinStatusBarColorEnable;
    private boolean mSkinWindowBackgroundEnable = true;
    private String mSkinName = "";
    private int mStrategyType;

    private SkinCompatManager(Application application) {
        mApplication = application;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            sInstance = new SkinCompatManager(application);
        }
        return sInstance;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        mStrategies.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        mSkinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        mSkinWindowBackgroundEnable = enable;
        return this;
    }

    public void loadSkin(String skinName, int strategyType) {
        mSkinName = skinName;
        mStrategyType = strategyType;
    }
}
