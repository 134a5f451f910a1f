// Stands in for skin-support-cardview's inflater (skin.support), which is not served here.
package skin.support.app;

import skin.support.SkinCompatManager;

public class SkinCardViewInflater implements SkinCompatManager.SkinLayoutInflater {
}
