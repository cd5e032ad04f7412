/*
 * Builds and sends HTTP requests through OkGo and reads their JSON replies. Each of get, post and
 * postJson logs the request through requestLog, attaches the headers from getHttpHeaders and tags
 * the request with the calling Context, so cancel(context) can drop every request started from
 * that Context. The reply body reaches the caller's StringCallback, and the caller can pass it to
 * getResultInfo to get a ResultInfo. For codes 6016 or 6017, getResultInfo also opens a
 * login-expired dialog kept in sLoginOverdueDialog, a field that OkGoUtil_Hui313 also reads and
 * writes.
 */
package com.sybetra.ly.android.util.okgo;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MToast;
import com.sybetra.ly.android.util.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description OkGo请求工具类
 */
public class OkGoUtil {
    /**
     * The login-expired dialog on screen, shared with OkGoUtil_Hui313 so only one shows at a time.
     */
    static AlertDialog sLoginOverdueDialog;

    static boolean isLoginOverdueDialogShowing() {
        // True only when a dialog exists, reports showing and its decor view still has a window
        // token; the token check treats a dialog whose window is no longer attached as not
        // showing, so a new one may open.
        return sLoginOverdueDialog != null && sLoginOverdueDialog.isShowing()
                && sLoginOverdueDialog.getWindow().getDecorView().getWindowToken() != null;
    }

    /**
     * GET请求
     */
    public static void get(final Context context, String tag, String url, Map<String, String> params, StringCallback callback) {
        requestLog(0, context, tag, url, params);
        // For GET the parameters are folded into the URL; the Context set as tag is what
        // cancel(context) later matches.
        GetRequest getRequest = OkGo.<String>get(getRequestUrl(url, params)).tag(context);
        getRequest.headers(getHttpHeaders(context));
        getRequest.execute(callback);
    }

    /**
     * post请求
     */
    public static void post(final Context context, String tag, String url, Map<String, String> params, StringCallback callback) {
        requestLog(1, context, tag, url, params);
        PostRequest request = OkGo.<String>post(url).tag(context);
        request.headers(getHttpHeaders(context));
        // For form POST the map goes into the request body as form fields, not into the URL.
        request.params(params);
        request.execute(callback);
    }

    /**
     * postJson请求
     */
    public static void postJson(final Context context, String tag, String url, Map<String, String> params, StringCallback callback) {
        requestLog(3, context, tag, url, params);
        PostRequest request = OkGo.<String>post(url).tag(context);
        request.headers(getHttpHeaders(context));
        // The whole map becomes one JSON object body, with each value written as a JSON string.
        String json = GsonUtil.objectToJson(params);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 拼接请求地址
     */
    private static String getRequestUrl(String url, Map<String, String> params) {
        // With null or empty params the URL is returned unchanged.
        if (params != null && params.size() > 0) {
            String str = "";
            for (Map.Entry<String, String> map : params.entrySet()) {
                str += "&" + map.getKey() + "=" + map.getValue();
            }
            // Each entry appends "&key=value", and replaceFirst turns only the leading "&" into
            // "?"; for example {a=1, b=2} on /x gives /x?a=1&b=2, in the map's iteration order.
            url = url + str.replaceFirst("&", "?");
            MLog.d("请求地址：" + url);
        }
        return url;
    }

    /**
     * http请求头
     */
    private static HttpHeaders getHttpHeaders(Context context) {
        String token = PrefsHelper.getToken(context);
        // Only a non-empty token gets the "Bearer " prefix; an empty one is put in the header as
        // it is.
        if (!TextUtils.isEmpty(token)) {
            token = String.format("Bearer %s", token);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", token);
        headers.put(HttpHeaders.HEAD_KEY_USER_AGENT, "android");
        headers.put("Device-Type", "Android");
        headers.put("Device-Toke", AppContext.getInstance().getDeviceToken());
        headers.put("Os-Version", String.valueOf(Build.VERSION.SDK_INT));//安卓版本号
        headers.put("App-Version", String.valueOf(DeviceUtil.getVersionCode(context)));//程序版本号
        return headers;
    }

    /**
     * 下载文件
     */
    public static void downLoadFile(Context context, String url, FileCallback callback) {
        // Downloads skip requestLog and the shared headers and set only the Context tag, so
        // cancel(context) stops them as well.
        GetRequest getRequest = OkGo.<File>get(url).tag(context);
        getRequest.execute(callback);
    }

    /**
     * 取消请求
     */
    public static void cancel(Context context) {
        OkGo.getInstance().cancelTag(context);
    }

    /**
     * 请求日志
     */
    private static void requestLog(int requestType, Context context, String tag, String url, Map<String, String> params) {
        String method = "";
        // Request type codes are 0 GET, 1 POST, 2 DELETE and 3 POST_JSON; any other value leaves
        // the method label empty.
        switch (requestType) {
            case 0:
                method = "GET";
                break;
            case 1:
                method = "POST";
                break;
            case 2:
                method = "DELETE";
                break;
            case 3:
                method = "POST_JSON";
                break;
        }
        String token = PrefsHelper.getToken(context);
        MLog.d("╔══════════════════════════════════════════════════════════════════════════════════════");
        MLog.d("║" + tag + "请求详情 " + method);
        MLog.d("╟──────────────────────────────────────────────────────────────────────────────────────");
        MLog.d("║地址：" + url);
        // token 只以掩码形式输出
        MLog.d("║token：" + (TextUtils.isEmpty(token) ? token : "******"));
        if (params != null) {
            // Parameters are printed in full, unlike the token.
            MLog.d("║参数：" + params.toString());
        }
        MLog.d("╚══════════════════════════════════════════════════════════════════════════════════════");
    }


    /**
     * 获取结果信息 其接口返回格式为{"code":"","msg":"","data":""}，code为"200"时成功。
     */
    public static ResultInfo getResultInfo(final Context context, String strJsonPage) {
        // These defaults mean a body that fails to parse still yields a non-null result with OK
        // false and empty strings, because the exception below is only logged.
        final ResultInfo resultInfo = new ResultInfo();
        resultInfo.setOK(false);
        resultInfo.setData("");
        resultInfo.setMsg("");
        resultInfo.setCode("");
        try {
            JSONObject totalObject = new JSONObject(strJsonPage);
            // optString also turns a numeric code into text, e.g. 200 becomes "200", so the check
            // below matches whether the server sends a string or a number.
            String code = totalObject.optString("code", "");
            resultInfo.setCode(code);
            resultInfo.setMsg(totalObject.optString("msg", ""));
            resultInfo.setData(totalObject.optString("data", ""));
            if("200".equals(code)){
                resultInfo.setOK(true);
            }else{
                // The dialog kept in memory lets only one expiry dialog be shown while several
                // failing responses arrive together.
                boolean isShow = isLoginOverdueDialogShowing();
                // Only 6016 and 6017 raise the dialog, and only when none is showing; any other
                // non-200 code just returns the result with OK false.
                if(("6016".equals(code) || "6017".equals(code)) && !isShow){
                    // Building and showing a dialog here means getResultInfo must run on the UI
                    // thread with a Context that can host a dialog.
                    sLoginOverdueDialog = new AlertDialog.Builder(context).setMessage("登录信息已过期，请重新登录")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog cannot be cancelled; a later dialog is allowed
                                    // once this one is no longer shown.
                                    LoginActivity.show(context);
                                }
                            }).setCancelable(false).show();
                    // The dialog is kept right after show(), so a second response handled before
                    // the user taps does not open another dialog.
                }
            }
        } catch (Exception e) {
            // Failures such as a null or non-JSON body are logged at info level and swallowed;
            // fields set before the failure keep their values and OK stays false.
            MLog.i(e.getMessage());
        }
        return resultInfo;
    }

    /**
     * Toast输出错误信息
     */
    public static void showErrorMsgToast(final Context context, String errorMsg, String defaultErrorMsg) {
        // Falls back to the default message when the given one is null or empty.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = defaultErrorMsg;
        }
        MToast.showShort(context, errorMsg);
    }

}
