/*
 * Builds, tags and sends OkGo requests for a backend whose JSON replies use an integer code, 0 for
 * success, and carry their payload under "obj". get, post and postJson each log through
 * requestLog, attach headers from getHttpHeaders and tag the request with the Context, so
 * cancel(context) drops them, then pass the reply to the caller's StringCallback. getResultInfo
 * turns a reply into a ResultInfo_Hui313 and, on code 1001, shows the login-expired dialog through
 * OkGoUtil.sLoginOverdueDialog. Because that field is shared, a dialog opened by either class
 * stops the other from opening a second one.
 */
package com.sybetra.ly.android.util.okgo;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * 说明：OkGo 请求工具类
 */

public class OkGoUtil_Hui313 {

    /**
     * GET 请求
     */
    public static void get(final Context context, String tag, String url, Map<String, String> params, StringCallback callback) {
        requestLog(0, context, tag, url, params);
        // Parameters are folded into the URL; the Context set as tag is what cancel(context)
        // matches.
        GetRequest getRequest = OkGo.<String>get(getRequestUrl(url, params)).tag(context);
        getRequest.headers(getHttpHeaders(context));
        getRequest.execute(callback);
    }

    /**
     * post 请求
     */
    public static void post(final Context context, String tag, String url, Map<String, String> params, StringCallback callback) {
        requestLog(1, context, tag, url, params);
        PostRequest request = OkGo.<String>post(url).tag(context);
        request.headers(getHttpHeaders(context));
        // Form POST sends the map as body fields, not in the URL.
        request.params(params);
        request.execute(callback);
    }

    /**
     * postJson 请求
     */
    public static void postJson(final Context context, String tag, String url, Map<String, String> params, StringCallback callback) {
        requestLog(3, context, tag, url, params);
        PostRequest request = OkGo.<String>post(url).tag(context);
        request.headers(getHttpHeaders(context));
        // The map is serialized into one JSON object and sent as the request body.
        String json = GsonUtil.objectToJson(params);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 拼接请求地址
     */
    private static String getRequestUrl(String url, Map<String, String> params) {
        // Null or empty params leave the URL unchanged.
        if (params != null && params.size() > 0) {
            String str = "";
            for (Map.Entry<String, String> map : params.entrySet()) {
                // Uri.encode percent-escapes each key and value, so {q=a b} on /s ends up as
                // /s?q=a%20b after the first "&" is replaced by "?".
                str += "&" + Uri.encode(map.getKey()) + "=" + Uri.encode(map.getValue());
            }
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
        // A non-empty token gets the "Bearer " prefix; an empty one is passed as it is.
        if (!TextUtils.isEmpty(token)) {
            token = String.format("Bearer %s", token);
        }
        HttpHeaders headers = new HttpHeaders();
        // The token goes in a header named "token", not in Authorization.
        headers.put("token", token);
        headers.put(HttpHeaders.HEAD_KEY_USER_AGENT, "android");
        headers.put("Device-Type", "Android");
        headers.put("Device-Toke", AppContext.getInstance().getDeviceToken());
        headers.put("Os-Version", String.valueOf(Build.VERSION.SDK_INT));//安卓版本号
        headers.put("App-Version", String.valueOf(DeviceUtil.getVersionCode(context)));//程序版本号
        return headers;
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
        // Type codes are 0 GET, 1 POST, 2 DELETE and 3 POST_JSON; any other value leaves the label
        // empty.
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
            // Parameters are logged in full, unlike the masked token.
            MLog.d("║参数：" + params.toString());
        }
        MLog.d("╚══════════════════════════════════════════════════════════════════════════════════════");
    }

    /**
     * 获取结果信息
     * 其接口返回格式为{"code":"0","msg":"msg","obj":"obj"}，如果code==0则成功
     */
    public static ResultInfo_Hui313 getResultInfo(final Context context, String strJsonPage) {
        final ResultInfo_Hui313 resultInfo = new ResultInfo_Hui313();
        resultInfo.setOK(false);
        resultInfo.setData("");
        resultInfo.setErrorMsg("");
        // -1 marks a missing code: it stays when parsing fails, and it is also optInt's fallback
        // when "code" is absent or not numeric.
        resultInfo.setCode(-1);
        try {
            JSONObject totalObject = new JSONObject(strJsonPage);
            // optInt also converts a numeric string, so "0" is read as 0 and counts as success.
            int code = totalObject.optInt("code", -1);
            resultInfo.setCode(code);
            resultInfo.setErrorMsg(totalObject.optString("msg", ""));
            // The payload is read from "obj" as a string; a nested object or array comes back as
            // its JSON text.
            resultInfo.setData(totalObject.optString("obj", ""));
            if(code == 0){
                resultInfo.setOK(true);
            }else{
                // The dialog kept in memory keeps concurrent responses from stacking several expiry
                // dialogs.
                boolean isShow = OkGoUtil.isLoginOverdueDialogShowing();
                // Only 1001 raises the dialog, and only when none is already showing; other
                // nonzero codes return with OK false.
                if(code == 1001 && !isShow){
                    // Storing the dialog in OkGoUtil's field lets OkGoUtil.getResultInfo see it as
                    // well.
                    OkGoUtil.sLoginOverdueDialog = new AlertDialog.Builder(context).setMessage("登录信息已过期，请重新登录")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // setCancelable(false) makes this the only way out of the
                                    // dialog.
                                    LoginActivity.show(context);
                                }
                            }).setCancelable(false).show();
                    // The dialog is kept immediately after showing, before the user has
                    // responded.
                }
            }
        } catch (Exception e) {
            // Parse failures, such as a null or non-JSON body, are logged and swallowed, so the
            // caller gets OK false.
            MLog.i(e.getMessage());
        }
        return resultInfo;
    }

    /**
     * Toast输出错误信息
     */
    public static void showErrorMsgToast(final Context context, String errorMsg, String defaultErrorMsg) {
        // Uses the default message when the given one is null or empty.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = defaultErrorMsg;
        }
        MToast.showShort(context, errorMsg);
    }

}
