// Stands in for skin-support-constraint-layout's inflater (skin.support), which is not served here.
package skin.support.constraint.app;

import skin.support.SkinCompatManager;

public class SkinConstraintViewInflater implements SkinCompatManager.SkinLayoutInflater {
}
