package com.welbelia.utils.qrscanner;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

/**
 * Opens the scanner page on subscribe and emits the code read there once, then completes. The
 * scanner is a page where the code is typed (the device's camera scanner is not available).
 */
public class QrScanner {

    /** Emitted, when allowed, for a page left without a code. */
    public static final String NO_CODE = "-1";

    private static Subscriber<? super String> sSubscriber;

    /**
     * @param noCodeResult true: leaving the page without a code (its "no code" button or Back)
     *                     emits "-1"; false: it completes without a value
     */
    public static Observable<String> start(final Context context, final boolean noCodeResult) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                sSubscriber = subscriber;
                QrScannerActivity.start(context, noCodeResult);
            }
        });
    }

    /**
     * Ends the waiting scan with the code, or without a value when code is null.
     */
    static void deliver(String code) {
        Subscriber<? super String> subscriber = sSubscriber;
        sSubscriber = null;
        if (subscriber == null || subscriber.isUnsubscribed()) {
            return;
        }
        if (code != null) {
            subscriber.onNext(code);
        }
        subscriber.onCompleted();
    }
}
