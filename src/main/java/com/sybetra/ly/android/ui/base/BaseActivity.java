package com.sybetra.ly.android.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sybetra.ly.android.rx.RxHelper;
import com.sybetra.ly.android.widget.LoadingDialog;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Base screen: sets the layout, binds views, then runs initExtra, initViews and initData. Holds
 * the title bar (layout_title_bar, optional in a layout), the wait dialog and the screen's
 * subscriptions, which are disposed in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected View titleBar;
    protected TextView tvBack;
    protected TextView tvTitle;
    protected TextView tvAction;
    protected TextView tvSubAction;
    protected View vLine;

    private final Subscriptions subscriptions = new Subscriptions();
    private LoadingDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, since window features must be requested before content is
        // set.
        initWindow();
        setContentView(getLayoutId());
        // Binds after the layout is set, so the views exist. The title bar fields stay null in a
        // layout without a title bar.
        ButterKnife.bind(this);
        initExtra();
        initViews(savedInstanceState);
        initData();
    }

    /**
     * Runs before the layout is set, for window flags.
     */
    protected void initWindow() {
    }

    protected abstract int getLayoutId();

    /**
     * Reads the intent; runs before initViews.
     */
    protected void initExtra() {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    /**
     * The null checks let screens without a title bar call these setters. They then do nothing but
     * still return this for chaining.
     */
    public BaseActivity setTitle(String title) {
        if (tvTitle != null) tvTitle.setText(title);
        return this;
    }

    /**
     * Sets the back button's visibility (e.g. View.VISIBLE); it closes the screen.
     */
    public BaseActivity setBack(int visibility) {
        if (tvBack != null) {
            tvBack.setVisibility(visibility);
            tvBack.setOnClickListener(v -> finish());
        }
        return this;
    }

    /**
     * Sets the title bar's background colour (0 is transparent).
     */
    public BaseActivity setTitleBar(int color) {
        if (titleBar != null) titleBar.setBackgroundColor(color);
        return this;
    }

    public BaseActivity setAction(String text) {
        if (tvAction != null) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(text);
        }
        return this;
    }

    public BaseActivity setActionDrawable(int resId) {
        if (tvAction != null) {
            tvAction.setVisibility(View.VISIBLE);
            // Text is cleared so only the icon shows. The icon goes on the left, and resId 0
            // removes it.
            tvAction.setText("");
            tvAction.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
        return this;
    }

    public BaseActivity setSubAction(String text) {
        if (tvSubAction != null) {
            tvSubAction.setVisibility(View.VISIBLE);
            tvSubAction.setText(text);
        }
        return this;
    }

    public BaseActivity setSubActionDrawable(int resId) {
        if (tvSubAction != null) {
            tvSubAction.setVisibility(View.VISIBLE);
            tvSubAction.setText("");
            tvSubAction.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
        return this;
    }

    public BaseActivity hideLine() {
        if (vLine != null) vLine.setVisibility(View.GONE);
        return this;
    }

    public void showWaitDialog() {
        if (mWaitDialog == null) {
            // Made once and reused on later calls.
            mWaitDialog = new LoadingDialog(this);
            mWaitDialog.setCanceledOnTouchOutside(false);
        }
        // Showing a dialog on a finishing screen can throw, because its window is going away.
        if (!isFinishing()) mWaitDialog.show();
    }

    public void hideWaitDialog() {
        // Does nothing if the dialog was never shown or is already dismissed.
        if (mWaitDialog != null && mWaitDialog.isShowing()) mWaitDialog.dismiss();
    }

    /**
     * Puts the fragment in the container, replacing what is there.
     */
    protected void addFragment(int containerId, Fragment fragment) {
        // commit() throws once the state is saved, so call this before onSaveInstanceState.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Adds the fragment only while the container holds none, so a recreated screen keeps the one
     * restored by the fragment manager.
     */
    protected void addOnceFragment(int containerId, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // Without this check, a recreated screen would stack a second fragment over the restored
        // one.
        if (fm.findFragmentById(containerId) == null) {
            fm.beginTransaction().add(containerId, fragment).commit();
        }
    }

    /**
     * Subscribes on the io scheduler, observes on the main thread, and keeps the subscription
     * until the screen is destroyed.
     */
    protected <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        addSubscription(observable.compose(RxHelper.<T>ioMain()).subscribeWith(observer));
    }

    /**
     * As above, also kept under the tag for removeDisposableByTag.
     */
    protected <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer, String tag) {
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
     * Disposes every subscription of the screen.
     */
    protected void onUnsubscribe() {
        subscriptions.clear();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window doesn't outlive the screen.
        // Every subscription is then disposed so no reply reaches a destroyed screen.
        hideWaitDialog();
        onUnsubscribe();
        super.onDestroy();
    }
}
