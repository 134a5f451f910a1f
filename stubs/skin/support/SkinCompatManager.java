// Stands in for skin-support's SkinCompatManager (skin.support), which is not served here. It takes
// the app's settings and does nothing with them; no view is re-skinned.
package skin.support;

import android.app.Application;

public class SkinCompatManager {

    /** A way of loading a skin, chosen by its type in loadSkin. */
    public interface SkinLoaderStrategy {
        int getType();
    }

    /** Turns layout tags into views that follow the skin. */
    public interface SkinLayoutInflater {
    }

    private static SkinCompatManager sInstance;

    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            sInstance = new SkinCompatManager();
        }
        return sInstance;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        return this;
    }

    public void loadSkin(String skinName, int strategyType) {
    }
}
