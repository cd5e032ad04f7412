/*
 * Emits a per-second countdown from the given seconds down to zero, with negative input clamped to
 * zero.
 */
package com.sybetra.ly.android.rx;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时
 */
public class RxCountDown {

    public static Observable<Long> countdown(long time) {
        if (time < 0) {
            time = 0;
        }
        final long countTime = time;
        // For time 2, ticks 0, 1, 2 map to 2, 1, 0, and take(3) then completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxHelper.ioMain())
                .map(increaseTime -> countTime - increaseTime)
                .take(time + 1);
    }

}
