package com.sybetra.ly.android.listener;

import java.util.List;

/**
 * Result of an upload to the file storage: the URLs of the uploaded files, or the error text.
 */
public interface QiNiuCallback {
    void onSuccess(List<String> data);

    /**
     * errorMsg is text only; no exception or code is passed.
     */
    void onError(String errorMsg);
}
