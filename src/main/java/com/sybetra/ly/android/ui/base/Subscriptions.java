package com.sybetra.ly.android.ui.base;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The subscriptions of a screen or page (BaseActivity, BaseFragment); one kept under a tag can be
 * disposed alone.
 */
class Subscriptions {
    private final CompositeDisposable all = new CompositeDisposable();
    private final Map<String, Disposable> tagged = new HashMap<>();

    void add(Disposable disposable) {
        all.add(disposable);
    }

    void add(String tag, Disposable disposable) {
        all.add(disposable);
        // A tagged disposable also joins all, so clear disposes it too. Reusing a tag replaces
        // only the map entry; the earlier disposable stays in all until clear.
        tagged.put(tag, disposable);
    }

    void remove(String tag) {
        Disposable disposable = tagged.remove(tag);
        if (disposable != null) {
            // CompositeDisposable.remove also disposes what it removes, so this cancels the tagged
            // work.
            all.remove(disposable);
        }
    }

    void clear() {
        // clear disposes everything but leaves the composite usable for later adds.
        all.clear();
        tagged.clear();
    }
}
