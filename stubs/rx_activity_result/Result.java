// Stand-in for RxActivityResult's Result (VictorAlbertos, RxJava 1 line), which is not served here:
// the result of an activity started for a result, with the activity or fragment that asked for it.
package rx_activity_result;

import android.content.Intent;

public class Result<T> {

    private final T targetUI;
    private final int resultCode;
    private final Intent data;

    public Result(T targetUI, int resultCode, Intent data) {
        this.targetUI = targetUI;
        this.resultCode = resultCode;
        this.data = data;
    }

    public T targetUI() {
        return targetUI;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
