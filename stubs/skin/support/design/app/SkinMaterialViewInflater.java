// Stands in for skin-support-design's inflater (skin.support), which is not served here.
package skin.support.design.app;

import skin.support.SkinCompatManager;

public class SkinMaterialViewInflater implements SkinCompatManager.SkinLayoutInflater {
}
