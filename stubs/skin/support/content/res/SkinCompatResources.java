// Stands in for skin-support's SkinCompatResources (skin.support), which is not served here. No skin
// is applied: colours come from the app's own resources.
package skin.support.content.res;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class SkinCompatResources {

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
