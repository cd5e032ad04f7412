/*
 * Uploads local files to Qiniu storage one at a time and reports their public URLs through a
 * QiNiuCallback. Both upload methods build a DisposableObserver and subscribe it to getObservable,
 * composed with RxHelper.ioMain. On each subscription getObservable reads the cached upload token
 * from preferences, and uploadQN uploads the first path, emits its URL, drops it and recurses
 * until the list is empty. When an ApiException carries a token-related code, the retryWhen
 * handler fetches a new token from MonitorApi and saves it to preferences. That fetch's emission
 * resubscribes the source, which then reads the new token. retryCount limits how many times this
 * can happen.
 */
package com.sybetra.ly.android.upload;

import android.text.TextUtils;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.listener.QiNiuCallback;
import com.sybetra.ly.android.response.BaseResult;
import com.sybetra.ly.android.response.QNRes;
import com.sybetra.ly.android.rx.RxHelper;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.TLog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QiNiuManager {

    /**
     * A single UploadManager is static and used by every QiNiuManager instance.
     */
    private static UploadManager uploadManager = new UploadManager();
    /**
     * Reset at the start of each upload, so every upload may retry up to three times.
     */
    private int retryCount = 0;

    /**
     * onSuccess runs on every onNext with the growing list, so a one-file upload reports a
     * one-element list. Errors pass only e.getMessage(). The returned observer lets the caller
     * dispose the upload.
     */
    public  DisposableObserver upload(String url, final QiNiuCallback callback){
        final List<String> picUrls = new ArrayList<>();
        DisposableObserver observer = new DisposableObserver<String>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull String picUrl) {
                picUrls.add(picUrl);
                callback.onSuccess(picUrls);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        List<String> list = new ArrayList<>();
        list.add(url);
        getObservable(list)
                .compose(RxHelper.<String>ioMain())
                .subscribe(observer);
        return observer;
    }

    /**
     * A null or empty list reports an error message and returns null instead of an observer, so
     * callers must check for null. All URLs are collected and delivered once in onComplete. If an
     * upload fails, the URLs gathered so far are not delivered, and the error is passed as
     * e.toString(), which includes the exception class.
     */
    public DisposableObserver upload(List<String> dataList, final QiNiuCallback callback ){
        if(dataList == null || dataList.size() == 0){
            callback.onError("图片集合不能为空");
            return null;
        }
        final List<String> picUrls = new ArrayList<>();
        DisposableObserver observer = new DisposableObserver<String>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull String picUrl) {
                picUrls.add(picUrl);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                callback.onError(e.toString());
            }

            @Override
            public void onComplete() {
                callback.onSuccess(picUrls);
            }
        };
        getObservable(dataList)
                .compose(RxHelper.<String>ioMain())
                .subscribe(observer);
        return observer;
    }


    public Observable getObservable(final List<String> data) {
        List<String> temp = new ArrayList<>();
        temp.addAll(data);
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // The token is read again on every subscription, including each retry, which is
                // how a token saved by the retry handler takes effect.
                QNRes qnRes = getQiNiusToken();
                if(qnRes == null){
                    // Code -1000 is one of the codes the retry handler treats as a token error, so
                    // a missing cached token leads to a fetch and a retry.
                    emitter.onError(new ApiException(-1000,"qiniu token is null"));
                    return;
                }
                // uploadQN removes entries as they finish. Copying keeps data whole, so each
                // resubscription starts from the full list.
                List<String> temp = new ArrayList<>();
                temp.addAll(data);
                uploadQN(emitter,temp,qnRes);
            }})
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(final Observable<Throwable> throwableObservable) throws Exception {
                        // retryWhen calls this function once per subscription, so the counter
                        // restarts for each upload call while counting every error within it.
                        retryCount = 0;
                        return throwableObservable
                                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                        retryCount ++;
                                        if (!(throwable instanceof ApiException)) {
                                            return Observable.error(throwable);
                                        }
                                        // For example, the first three token errors give counts 1
                                        // to 3 and are retried. The fourth gives count 4 and is
                                        // passed to the observer.
                                        if(retryCount > 3){
                                            return Observable.error(throwable);
                                        }
                                        ApiException exception = (ApiException) throwable;
                                        // 七牛token相关错误时重新获取token后重试
                                        if(exception.getCode() == -4
                                                || exception.getCode() == -5
                                                || exception.getCode() == -1000
                                                || exception.getCode() == 401){
                                            // Emission of the fetched result makes retryWhen
                                            // resubscribe. doOnNext saves the token before that
                                            // happens. If the fetch itself fails, its error ends
                                            // the upload. If the fetch returns null data, the old
                                            // token is reused.
                                            return MonitorApi.getInstance().getQN().doOnNext(new Consumer<BaseResult<QNRes>>() {
                                                @Override
                                                public void accept(@io.reactivex.annotations.NonNull BaseResult<QNRes> qnResBaseResult) throws Exception {
                                                    if(qnResBaseResult != null && qnResBaseResult.getData() != null){
                                                        saveQiNiuToken(qnResBaseResult.getData());
                                                    }
                                                }
                                            }).compose(RxHelper.ioMain());
                                        }
                                        // ApiException codes outside the token set fail at once,
                                        // with no retry.
                                        return Observable.error(throwable);
                                    }
                                });
                    }
                });
    }

    /**
     * Each next upload is started from the previous one's completion handler, so files go up one
     * after another and URLs are emitted in path order.
     */
    private void uploadQN(final ObservableEmitter<String> observableEmitter, final List<String> paths, final QNRes qnRes) {
        if(paths.size()>0) {
            uploadManager.put(paths.get(0), null, qnRes.getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // Success needs both an OK status and a JSON body. The body's "name" field is
                    // appended to the bucket host to form an http URL.
                    if (info.isOK() && response != null) {
                        try {
                            String name = response.getString("name");
                            String url = "http://" + qnRes.getBucketHost() + "/" + name;
                            // The finished path is removed before recursing, so the next call
                            // uploads the next file.
                            paths.remove(0);
                            observableEmitter.onNext(url);
                            uploadQN(observableEmitter,paths,qnRes);
                        }
                        catch (JSONException e){
                            throw new RuntimeException("数据解析失败");
                        }
                        TLog.d("Upload Success");
                    } else {
                        // The HTTP status code and error text are wrapped in an ApiException so
                        // the retry handler can match codes such as 401.
                        ApiException apiException = new ApiException(info.statusCode,info.error);
                        observableEmitter.onError(apiException);
                        TLog.d("Upload Fail");
                    }
                }
            }, null);
        }else {
            // Reached once the list is empty, including after the last file is removed.
            observableEmitter.onComplete();
        }
    }

    /**
     * Stores the token as Gson JSON in preferences. getQiNiusToken reads it back, and a missing or
     * empty value gives null.
     */
    private void saveQiNiuToken(QNRes qnRes) {
        String json = GsonUtil.toJson(qnRes);
        PrefsHelper.setQiNiuToken(AppContext.getInstance(),json);
    }

    private QNRes getQiNiusToken() {
        String json = PrefsHelper.getQiNiuToken(AppContext.getInstance());
        if(TextUtils.isEmpty(json)){
            return null;
        }else {
            return GsonUtil.fromJson(json,QNRes.class);
        }
    }
}
