package com.ixvito.android.rx_event_listener;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Each event sent reaches every subscriber of toObservable at that moment,
 * on the sender's thread; later subscribers do not see earlier events.
 */
public class RxBus {

    // Serialized, so events may be sent from any thread.
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public void send(Object event) {
        mBus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return mBus;
    }
}
