/*
 * Turns RxJava results wrapped in BaseResult into screen callbacks. On subscribe it shows a wait
 * dialog and a loading state. On a result it clears both, shows any experience-point tip and
 * passes the data to onSuccess. On an error it maps the throwable to an ApiException, calls
 * onFailure, then either opens the login screen or shows an error tip. The context, flags and
 * optional EmptyLayout are fixed at construction and read at every stage.
 */
package com.sybetra.ly.android.api;

import android.app.Activity;
import android.content.Context;
import android.net.ParseException;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.response.BaseResult;
import com.sybetra.ly.android.response.IntegralRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.NetError;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<BaseResult<T>> {


    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int UNAUTHORIZED = 401;
    private static final int GATEWAY_TIMEOUT = 504;
    /**
     * 未知错误
     */
    private static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    private static final int PARSE_ERROR = 1001;

    /**
     * Used for resources, the experience toast, the wait dialog and starting the login screen;
     * onError calls getApplicationContext on it unconditionally.
     */
    protected Context mContext;
    private boolean isDialog;
    private boolean isErrTips;

    public void setNeedShowProgress(boolean needShowProgress) {
        this.needShowProgress = needShowProgress;
    }

    private EmptyLayout emptyLayout;
    /**
     * Only onRequestStart reads this, so it must be set before subscribing; false stops the
     * loading state but still lets the layout be hidden or set to error.
     */
    private boolean needShowProgress = true;

    public BaseObserver(Context context, boolean isDialog, boolean isErrTips, EmptyLayout emptyLayout) {
        super();
        this.mContext = context;
        this.isDialog = isDialog;
        this.isErrTips = isErrTips;
        this.emptyLayout = emptyLayout;
    }

    /**
     * 不显示加载dialog
     */
    public BaseObserver(Context context) {
        // null cannot bind to boolean, so this picks the (Context, EmptyLayout) constructor,
        // ending with isDialog false, isErrTips true and no EmptyLayout.
        this(context, null);
    }

    /**
     * 由 isDialog 决定是否显示加载dialog
     */
    public BaseObserver(Context context, boolean isDialog) {
        this(context, isDialog, null);
    }

    /**
     * 不显示加载dialog
     */
    public BaseObserver(Context context, EmptyLayout emptyLayout) {
        this(context, false, emptyLayout);
    }


    public BaseObserver(Context context, boolean isDialog, EmptyLayout emptyLayout) {
        this(context, isDialog, true, emptyLayout);
    }

    public BaseObserver(Context context, boolean isDialog, boolean isErrTips) {
        this(context, isDialog, isErrTips, null);
    }


    @Override
    protected void onStart() {
        super.onStart();
        onRequestStart();
    }

    @Override
    public void onNext(BaseResult<T> tBaseBean) {
        try {
            // Clearing the dialog and layout before onSuccess lets the subclass fill the layout.
            // Anything thrown by integral or onSuccess goes to onParseFail, which is empty by
            // default, so onError is not reached from here.
            onRequestEnd();
            integral(tBaseBean.getExpDTO());
            onSuccess(tBaseBean.getData());
        } catch (Exception e) {
            onParseFail(e);
        }
    }

    /**
     * 积分提示
     */
    private void integral(IntegralRes  res) {
        // A missing result or zero experience shows nothing; the toast needs an Activity, so other
        // contexts are skipped silently.
        if (res == null || res.exp == 0)
            return;

        if (mContext == null)
            return;
        if (mContext instanceof Activity) {
            CToast.showIntegral((Activity) mContext, res.getExp());
        }

    }


    @Override
    public void onError(Throwable e) {
        onRequestEnd();
        Throwable throwable = e;
        //取异常链中最后一个带 cause 的异常
        while (e.getCause() != null) {
            throwable = e;
            e = e.getCause();
        }
        ApiException ex = null;

        if (throwable instanceof HttpException) {
            //HTTP错误
            HttpException httpException = (HttpException) throwable;
            int code = httpException.code();
            ex = new ApiException(httpException.code(), mContext.getApplicationContext().getResources().getString(R.string.network_connection_failed));
            //均视为网络错误
            onFailure(ex, ex.getCode());
        } else if (throwable instanceof ApiException) {
            //服务器返回的错误
            ex = (ApiException) throwable;
            onFailure(ex, ex.getCode());
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            //解析错误
            ex = new ApiException(PARSE_ERROR, mContext.getApplicationContext().getResources().getString(R.string.network_data_parsing_failed));
            onFailure(ex, ex.getCode());
        } else {
            //未知错误
            ex = new ApiException(UNKNOWN, mContext.getApplicationContext().getResources().getString(R.string.network_connection_failed));
            onFailure(ex, ex.getCode());
        }


        if (ex != null) {
            // These two codes send the user to the login screen instead of the error tip, whatever
            // isErrTips says; onFailure has already run for them.
            if (6017 == ex.getCode() || 6016 == ex.getCode()) {
                LoginActivity.show(mContext);
            } else {
                if (isErrTips)
                    NetError.showErr(mContext, ex);
            }
        }
    }

    /**
     * Runs after onRequestEnd has hidden the layout, so the error state set here is the one left
     * showing; overrides must call super to keep it.
     */
    protected void onFailure(ApiException ex, int errCode) {
        if (emptyLayout != null)
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }


    /**
     * 请求开始时调用
     */
    protected void onRequestStart() {
        // The cast runs only after the isDialog check, so mContext must be an Activity only when a
        // dialog is requested. Otherwise this throws ClassCastException.
        if (isDialog && !((Activity) mContext).isFinishing()) {
            if (mContext instanceof BaseActivity)
                ((BaseActivity) mContext).showWaitDialog();
        }

        if (emptyLayout != null && needShowProgress)
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    /**
     * 请求结束时调用
     */
    protected void onRequestEnd() {
        if (isDialog && !((Activity) mContext).isFinishing()) {
            if (mContext instanceof BaseActivity)
                ((BaseActivity) mContext).hideWaitDialog();
        }

        if (emptyLayout != null) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    /**
     * 请求成功时调用
     */
    protected abstract void onSuccess(T result);

    public void onParseFail(Exception e) {
    }

    @Override
    public void onComplete() {
    }
}
