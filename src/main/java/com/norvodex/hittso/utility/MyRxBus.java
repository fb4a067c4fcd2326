package com.norvodex.hittso.utility;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** A tick every second on the main thread, so that countdowns move. */
public class MyRxBus {
    private static final MyRxBus instance = new MyRxBus();

    private final Observable<Long> events = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread());

    public static MyRxBus instanceOf() {
        return instance;
    }

    public Observable<Long> getEvents() {
        return events;
    }
}
