// Stands in for blankj's RxBus (com.blankj.rxbus), which is not served here. It delivers each
// posted event, on the posting thread, to every subscriber of the event's tag.
package com.blankj.rxbus;

import java.util.ArrayList;
import java.util.List;

public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /** Receives the events of one tag. */
    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final class Subscription {
        final Object subscriber;
        final String tag;
        final Callback<Object> callback;

        Subscription(Object subscriber, String tag, Callback<Object> callback) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.callback = callback;
        }
    }

    private final List<Subscription> mSubscriptions = new ArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        mSubscriptions.add(new Subscription(subscriber, tag, (Callback<Object>) callback));
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
            if (mSubscriptions.get(i).subscriber == subscriber) {
                mSubscriptions.remove(i);
            }
        }
    }

    public void post(Object event, String tag) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : mSubscriptions) {
                // Matching here is by tag alone, so a callback gets any event posted with its tag
                // whatever its type; blankj's RxBus also matches the callback's event type.
                if (s.tag.equals(tag)) {
                    targets.add(s);
                }
            }
        }
        for (Subscription s : targets) {
            s.callback.onEvent(event);
        }
    }
}
