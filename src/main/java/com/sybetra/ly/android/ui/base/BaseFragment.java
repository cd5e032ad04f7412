package com.sybetra.ly.android.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sybetra.ly.android.rx.RxHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Base page: inflates the layout, binds views (unbinder is left to the subclass), then runs
 * initExtra, initViews and initData. Subscriptions are disposed with the view.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Unbinder unbinder;
    /**
     * The inflated layout, null until the first onCreateView.
     */
    protected View root;
    protected View titleBar;
    protected TextView tvTitle;
    /**
     * Set once the view is destroyed: its subscriptions are disposed and new requests are skipped
     * until a view is created again.
     */
    protected boolean cancelNet;
    protected TextView tvAction;

    private final Subscriptions subscriptions = new Subscriptions();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept after detach; never cleared here.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cleared on each new view so requests are allowed again.
        cancelNet = false;
        // The page keeps its view for its life: shown again (a tab or pager page re-attached), it
        // gets the same view back and its init steps don't run twice.
        if (root != null) {
            // A view can have only one parent, and adding it while still attached throws, so it is
            // detached from the old container first.
            if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
            // savedInstanceState is not passed to initViews on this path.
            return root;
        }
        root = inflater.inflate(getLayoutId(), container, false);
        // Bound once, for the kept view. A subclass that calls unbinder.unbind() when its view is
        // destroyed gets this view back with its bound fields null.
        unbinder = ButterKnife.bind(this, root);
        initExtra();
        initViews(root, savedInstanceState);
        initData();
        return root;
    }

    protected abstract int getLayoutId();

    /**
     * Reads the arguments; runs before initViews.
     */
    protected void initExtra() {
    }

    protected void initViews(View view, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    /**
     * The null checks let pages without a title bar call these setters harmlessly.
     */
    public BaseFragment setTitle(String title) {
        if (tvTitle != null) tvTitle.setText(title);
        return this;
    }

    public BaseFragment setAction(String text) {
        if (tvAction != null) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(text);
        }
        return this;
    }

    /**
     * Sets the title bar's background colour (0 is transparent).
     */
    public BaseFragment setTitleBar(int color) {
        if (titleBar != null) titleBar.setBackgroundColor(color);
        return this;
    }

    /**
     * Subscribes on the io scheduler, observes on the main thread, and keeps the subscription
     * until the page is destroyed.
     */
    protected <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        // Once the page is destroyed this returns without subscribing, so the observer is never
        // called.
        if (cancelNet) return;
        addSubscription(observable.compose(RxHelper.<T>ioMain()).subscribeWith(observer));
    }

    /**
     * As above, also kept under the tag for removeDisposableByTag.
     */
    protected <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer, String tag) {
        if (cancelNet) return;
        addSubscription(tag, observable.compose(RxHelper.<T>ioMain()).subscribeWith(observer));
    }

    protected void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }

    protected void addSubscription(String tag, Disposable disposable) {
        subscriptions.add(tag, disposable);
    }

    /**
     * Disposes the subscription kept under the tag.
     */
    protected void removeDisposableByTag(String tag) {
        subscriptions.remove(tag);
    }

    /**
     * Disposes every subscription of the page.
     */
    protected void onUnsubscribe() {
        subscriptions.clear();
    }

    /**
     * Requests live as long as the page, not its view: the kept view takes a reply that comes
     * while the page is off screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before clearing, so nothing is added after the clear.
        cancelNet = true;
        onUnsubscribe();
    }
}
