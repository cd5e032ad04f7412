// Stand-in for OkGo's base request: builds an OkHttp call and hands the result to the callback on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        for (String name : headers.getNames()) {
            this.headers.put(name, headers.get(name));
        }
        return (R) this;
    }

    /** Sets the HTTP method and body on the builder. */
    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (String name : headers.getNames()) {
            String value = headers.get(name);
            // a header without a value (e.g. no token yet) is left out
            if (value != null) builder.header(name, value);
        }
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(method(builder).build());
        OkGo.runOnMain(() -> callback.onStart(this));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, false, null);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (response.isSuccessful()) {
                        deliver(call, callback, true, callback.convertResponse(response));
                    } else {
                        deliver(call, callback, false, null);
                    }
                } catch (Throwable t) {
                    deliver(call, callback, false, null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Call call, final AbsCallback<T> callback, final boolean ok, final T body) {
        OkGo.runOnMain(() -> {
            if (call.isCanceled()) return;
            if (ok) {
                callback.onSuccess(new Response<>(body));
            } else {
                // The Response passed to onError holds only a null body, whereas OkGo's error
                // Response also carries the exception and, for a failed HTTP status, the raw
                // response.
                callback.onError(new Response<>(body));
            }
            callback.onFinish();
        });
    }
}
