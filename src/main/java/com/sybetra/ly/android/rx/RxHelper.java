package com.sybetra.ly.android.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * Subscribes upstream on the io scheduler and delivers downstream on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioMain() {
        // subscribeOn picks where the source runs wherever it sits in the chain. observeOn moves
        // only what follows it onto the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
