// Stand-in for RxActivityResult (VictorAlbertos, RxJava 1 line), which is not served here.
// startIntent starts the activity at once, for a result, through a headless support fragment added
// to the caller (an activity's fragment manager, or a fragment's child fragment manager); the
// returned Observable emits that result once, with the caller as target, and completes.
package rx_activity_result;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class RxActivityResult {

    private static final String TAG = "RxActivityResult";

    private RxActivityResult() {
    }

    /**
     * The library needs the application to follow its activities; the headless fragment follows
     * its host by itself, so nothing is kept.
     */
    public static void register(Application application) {
    }

    /**
     * The activity must be a FragmentActivity (every screen of the app is one).
     */
    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(((FragmentActivity) activity).getSupportFragmentManager());
    }

    public static <T extends Fragment> Builder<T> on(T fragment) {
        return new Builder<>(fragment.getChildFragmentManager());
    }

    public static final class Builder<T> {

        private final FragmentManager mFragmentManager;

        private Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Observable<Result<T>> startIntent(Intent intent) {
            PublishSubject<Result<T>> subject = PublishSubject.create();
            HolderFragment<T> holder = new HolderFragment<>();
            holder.mSubject = subject;
            mFragmentManager.beginTransaction().add(holder, TAG).commitNowAllowingStateLoss();
            holder.startActivityForResult(intent, 1);
            return subject;
        }
    }

    /**
     * Receives the result of the one activity it started, hands it on and removes itself.
     */
    public static class HolderFragment<T> extends Fragment {

        PublishSubject<Result<T>> mSubject;

        @Override
        @SuppressWarnings("unchecked")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            T target = (T) (getParentFragment() != null ? getParentFragment() : getActivity());
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mSubject != null) {
                mSubject.onNext(new Result<>(target, resultCode, data));
                mSubject.onCompleted();
            }
        }
    }
}
