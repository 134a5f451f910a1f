// Stands in for JCore's JCoreManager (cn.jiguang), which is not served here.
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

public class JCoreManager {

    public static void setSDKConfigs(Context context, Bundle configs) {
    }
}
